/*
 * Retrofit service with one multipart POST that sends phone, token and token type as separate
 * parts and parses the reply into mainResualt.
 */
package com.ralvilix.behbood.Interface;

import com.ralvilix.behbood.mainResualt;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface userService {

    @Multipart
    @POST("/UserToken/AddWithPhone")
    Call<mainResualt> AddToken(@Part("Phone") RequestBody Phone,@Part("Token") RequestBody Token,@Part("UserTokenType") RequestBody UserTokenType);




}
