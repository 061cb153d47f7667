/*
 * Saves and reads one login flag under the key "IsLogin" in the app's default shared preferences.
 */
package com.ralvilix.behbood;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesService {

    int Login = 1;

    public static void SetIsLogin(boolean Check,Context con){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(con);
        //Editor
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("IsLogin",Check);
        // apply updates the in-memory value at once and writes to disk in the background, so
        // GetIsLogin sees the new value immediately.
        editor.apply();
    }


    public static boolean GetIsLogin(Context con){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(con);
        // Returns false when the flag has never been saved.
        return settings.getBoolean("IsLogin",false);
    }
}
