/*
 * Drives MainActivity under Robolectric and calls the registered bridge the way the page would.
 * Each call is checked by the intent it starts, the action bar's state, or the permission request
 * it leaves behind. The @Before step launches a fresh activity for every test, and started() pops
 * recorded intents in start order.
 */
package com.ralvilix.behbood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.ralvilix.behbood.Interface.JavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start and the page's calls, made through the bridge that MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    WebView webView;
    JavaScriptInterface bridge;

    @Before
    public void launch() {
        // setupActivity runs onCreate through resume, so the page load and bridge registration
        // have already happened.
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(R.id.webView);
        bridge = (JavaScriptInterface) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    Intent started() {
        // Each call removes the intent it returns, so successive calls walk through the starts in
        // order; null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLoadsTheWebAppWithTheBridge() {
        assertEquals(constants.REST_API_BASE_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(bridge != null);
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void openUrlTriesChromeThenTheStockBrowser() {
        bridge.OpenUrl("https://example.org/a");
        // Without checkActivities, Robolectric records any started intent, so the first try, aimed
        // at Chrome, is what comes out.
        Intent chrome = started();
        assertEquals(Intent.ACTION_VIEW, chrome.getAction());
        assertEquals("https://example.org/a", chrome.getDataString());
        assertEquals("com.android.chrome", chrome.getPackage());

        // From here on, an intent that nothing resolves makes startActivity throw. Only the
        // browser is registered below, so the test expects the bridge to fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts only match filters that carry CATEGORY_DEFAULT, and the https scheme
        // matches the URL opened below.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        bridge.OpenUrl("https://example.org/b");
        assertEquals("com.android.browser", started().getPackage());
    }

    @Test
    public void shareTextAndOpenPdfFileGoThroughAChooser() {
        bridge.ShareText("hello");
        // The shared text is wrapped in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

        bridge.OpenPdfFile("https://example.org/f.pdf");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/f.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void showLocationAndCallOpenTheirApps() {
        bridge.ShowLocation(35.7, 51.4);
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Coordinates are expected with six decimals, so 35.7 becomes 35.700000.
        assertEquals("geo:35.700000,51.400000", map.getDataString());

        bridge.Call("09120000000");
        Intent dial = started();
        // ACTION_DIAL only fills in the dialer, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000000", dial.getDataString());
    }

    @Test
    public void showTopMenuShowsTheActionBar() {
        bridge.ShowTopMenu();
        // Runs anything the show step posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void requestPermisionAsksForSmsOnlyUntilGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        bridge.RequestPermision();
        // Null means requestPermissions was never called, because the permission was already
        // granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECEIVE_SMS);
        // After the denial, the same call must ask, with request code 20 and RECEIVE_SMS as the
        // first permission.
        bridge.RequestPermision();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(20, request.requestCode);
        assertEquals(Manifest.permission.RECEIVE_SMS, request.requestedPermissions[0]);
    }
}
