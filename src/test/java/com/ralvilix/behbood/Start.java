/*
 * Acts as a command-line entry that runs as a test. It launches MainActivity and prints the loaded
 * URL and the registered bridge. When a phone property is given, it also calls AddToken and waits
 * for the toast that carries the reply.
 */
package com.ralvilix.behbood;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.ralvilix.behbood.Interface.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity under Robolectric, its host here (see README).
 * -Dapi.url points constants.REST_API_BASE_URL at a server; -Dphone, if given, has the page call AddToken.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // This must come before setupActivity, because onCreate reads the URL when it loads the
        // page; without the property, the compiled value stays.
        constants.REST_API_BASE_URL = System.getProperty("api.url", constants.REST_API_BASE_URL);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        System.out.println("Bridge: " + MainActivity.BRIDGE_NAME + " -> " + bridge);
        String phone = System.getProperty("phone");
        if (phone == null) {
            // Without a phone, the run ends after printing, so no network call is made.
            return;
        }
        ((JavaScriptInterface) bridge).AddToken(phone);
        System.out.println("Toast: " + awaitToast());
    }

    /** Runs the main looper until a Toast shows (the reply comes on Retrofit's own thread), for up to 5 s. */
    static String awaitToast() throws InterruptedException {
        // 100 rounds of 50 ms make the 5 s limit, and the loop ends early once any toast exists.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            // Idling runs the toast that showToast posted through runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
