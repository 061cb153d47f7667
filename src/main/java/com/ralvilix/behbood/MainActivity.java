/*
 * Hosts a web page in a WebView and exposes a JavaScript bridge to it. onCreate stores itself in
 * Current so that the static methods the bridge calls can reach the activity. GetTocken fills
 * Token asynchronously from Firebase Messaging, and AddToken later posts that token with a phone
 * number, so GetTocken must succeed first or the empty default is sent.
 */
package com.ralvilix.behbood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralvilix.behbood.Interface.JavaScriptInterface;
import com.ralvilix.behbood.sms.PermissionForSms;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {

    /** The name the page calls the app under. */
    public static final String BRIDGE_NAME = "Android";

    /** The running activity, for the static methods the bridge calls. */
    static MainActivity Current;

    /** The push token, kept by GetTocken for AddToken. */
    static String Token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Current is set before the bridge is registered, so any bridge call finds this activity.
        // A later onCreate replaces it, and the static methods need onCreate to have run first.
        Current = this;
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptInterface(this), BRIDGE_NAME);
        webView.loadUrl(constants.REST_API_BASE_URL);
        // The action bar starts hidden, and ShowTopMenu is what brings it back.
        getActionBar().hide();
    }

    public static void AddToken(String Phone) {
        MediaType text = MediaType.parse("text/plain");
        // All three values go as text/plain multipart parts. TokenTest shows they arrive as Phone,
        // Token and UserTokenType, with the type always "1".
        new userProvider().getService().AddToken(
                RequestBody.create(text, Phone),
                RequestBody.create(text, Token),
                RequestBody.create(text, "1")).enqueue(new Callback<mainResualt>() {
            @Override
            public void onResponse(Call<mainResualt> call, Response<mainResualt> response) {
                mainResualt body = response.body();
                // Retrofit gives a null body for unsuccessful HTTP codes, so the status reason
                // phrase is shown instead.
                showToast(body == null ? response.message() : body.Message);
            }

            @Override
            public void onFailure(Call<mainResualt> call, Throwable t) {
                showToast(t.getMessage());
            }
        });
    }

    private static void showToast(String text) {
        // runOnUiThread runs the toast at once on the UI thread and posts it otherwise, so
        // callbacks from any thread can show it.
        Current.runOnUiThread(() -> Toast.makeText(Current, text, Toast.LENGTH_LONG).show());
    }

    public static void ShowTopMenu() {
        Current.runOnUiThread(() -> Current.getActionBar().show());
    }

    public static void RequestPermision(Context con) {
        new PermissionForSms().ShowPermissionDialog(Current);
    }

    public static void OpenFile(String Url, Context con) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(Url), "application/pdf");
        con.startActivity(Intent.createChooser(intent, "انتخاب کنید"));
    }

    public static void GetTocken(Context con) {
        // This is asynchronous: Token changes only when the task succeeds, and a failure leaves
        // the old value.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> Token = token);
    }
}
