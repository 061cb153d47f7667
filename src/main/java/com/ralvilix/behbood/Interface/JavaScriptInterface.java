/*
 * Exposes methods that JavaScript in a WebView can call, since each one carries
 * @JavascriptInterface. Some build Android intents and start them on the stored context: a
 * browser, a share chooser, a map and the dialer. The rest hand off to static methods on
 * MainActivity for the push token, the top menu, permissions, PDF files and token lookup, passing
 * the context where those methods take one.
 */
package com.ralvilix.behbood.Interface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.ralvilix.behbood.MainActivity;

import java.util.Locale;

public class JavaScriptInterface {
    Context mContext;

    /** Instantiate the interface and set the context */
    public  JavaScriptInterface(Context c) {
        mContext = c;
    }

    /**
     * Opening the link is delegated to OpenIntent, which tries Chrome first and then the stock
     * browser.
     */
    @JavascriptInterface
    public void OpenUrl( String  Url) {
        new OpenIntent(mContext).openChrome(Url);
    }

    @JavascriptInterface
    public void ShareText( String  Text) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "انتخاب کنید");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
        mContext. startActivity(Intent.createChooser(sendIntent, "انتخاب کنید"));    }

    @JavascriptInterface
    public void ShowLocation(double Lat,double Long) {

        // Locale.ENGLISH keeps a dot as the decimal mark, so 35.7 and 51.4 become
        // "geo:35.700000,51.400000", since %f prints six decimals.
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f", Lat, Long);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void AddToken(String Phone) {
        MainActivity.AddToken(Phone);
    }

    @JavascriptInterface
    public void ShowTopMenu() {
        MainActivity.ShowTopMenu();
    }
    @JavascriptInterface
    public void Call(String Phone) {

        // Uri.fromParts encodes the number as the "tel" scheme part, and ACTION_DIAL only fills
        // the dialer without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", Phone, null));
        mContext.startActivity(intent);
    }



    @JavascriptInterface
    public void RequestPermision() {
        MainActivity.RequestPermision(mContext.getApplicationContext());
    }


    @JavascriptInterface
    public void OpenPdfFile(String Url) {
        MainActivity.OpenFile(Url,mContext);
    }


    @JavascriptInterface
    public void GetTocken() {
        MainActivity.GetTocken(mContext);
    }




}
