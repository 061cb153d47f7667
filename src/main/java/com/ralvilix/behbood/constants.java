/*
 * Holds the base URL that userProvider hands Retrofit for userService paths.
 */
package com.ralvilix.behbood;

public class constants {

    public static String REST_API_BASE_URL = "https://api.service.example/";

}
