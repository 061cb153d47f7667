/*
 * Checks whether RECEIVE_SMS is granted and asks the user for it only when it is not.
 */
package com.ralvilix.behbood.sms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionForSms {

    public boolean IsPermissionEnabled(Context con)
    {
        boolean Output=false;
        if (ContextCompat.checkSelfPermission(con, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {

            Output=true;
        }
        return Output;
    }

    public void ShowPermissionDialog(Context con)
    {
        if (!IsPermissionEnabled(con)) {

            // Con must be an Activity or the cast throws ClassCastException; 20 is the request
            // code reported back in the activity's permission-result callback.
            ActivityCompat.requestPermissions((Activity) con, new String[]{Manifest.permission.RECEIVE_SMS}, 20);

        }

    }

}
