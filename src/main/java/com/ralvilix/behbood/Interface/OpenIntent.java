/*
 * Opens a URL in a browser app by aiming the view intent at Chrome's package first and, if
 * starting that throws, retrying with the stock browser package.
 */
package com.ralvilix.behbood.Interface;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class OpenIntent {

    Context context;

    public OpenIntent(Context context) {
        this.context =context;
    }

    public void openChrome(String Url)
    {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
            // The inner catch takes any exception, including ActivityNotFoundException when Chrome
            // is absent. The outer catch only sees a failure of the fallback start, which it
            // prints.
            try {
                browserIntent.setPackage("com.android.chrome");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    context.startActivity(browserIntent);
                } else {
                    context.startActivity(browserIntent);
                }
            } catch (Exception e) {
                browserIntent.setPackage("com.android.browser");
                context.startActivity(browserIntent);
            }

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }



    }

}
