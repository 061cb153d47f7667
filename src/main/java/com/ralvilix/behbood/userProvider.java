/*
 * Builds a Retrofit client on the base URL from constants, with Gson conversion and OkHttp
 * connect, read and write timeouts of three minutes each. It exposes the generated userService,
 * and each instance builds its own HTTP client.
 */
package com.ralvilix.behbood;

import com.ralvilix.behbood.Interface.userService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class userProvider {


    private userService service;


    public userProvider() {

        try
        {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(constants.REST_API_BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            // If any step throws, for example Retrofit rejecting a base URL that does not end in
            // "/", the exception is swallowed and service stays null.
            service = retrofit.create(userService.class);

        }
        catch (Exception e){

        }

    }

    /**
     * Returns null when construction failed, so callers get no service rather than an exception.
     */
    public userService getService() {
        return service;
    }

}
