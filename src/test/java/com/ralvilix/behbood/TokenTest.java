/*
 * Tests the two token calls the page makes through the bridge. GetTocken runs with
 * FirebaseMessaging mocked statically, and AddToken runs against a MockWebServer whose recorded
 * request and reply toast are checked. Both pass through MainActivity's static Token, which the
 * second test sets by hand.
 */
package com.ralvilix.behbood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ralvilix.behbood.Interface.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The page's GetTocken and AddToken; Google's servers stand in as a mock, the API as a local server. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest {

    static JavaScriptInterface launch() {
        WebView webView = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webView);
        return (JavaScriptInterface) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @Test
    public void getTockenKeepsTheTokenFirebaseHandsBack() {
        JavaScriptInterface bridge = launch();
        FirebaseMessaging messaging = mock(FirebaseMessaging.class);
        // Tasks.forResult gives a task that is already complete, but its success listener is still
        // dispatched to the main thread, hence the idle below.
        when(messaging.getToken()).thenReturn(Tasks.forResult("token-from-firebase"));
        // The static mock lasts only inside this block, so GetTocken must run here.
        try (MockedStatic<FirebaseMessaging> firebase = mockStatic(FirebaseMessaging.class)) {
            firebase.when(FirebaseMessaging::getInstance).thenReturn(messaging);
            bridge.GetTocken();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("token-from-firebase", MainActivity.Token);
    }

    @Test
    public void addTokenSendsThePartsAndToastsTheReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"Message\":\"Registered 0912\",\"MessageType\":1}"));
            server.start();
            // The URL is set before launch; url("/") ends in a slash, as Retrofit base URLs must.
            constants.REST_API_BASE_URL = server.url("/").toString();
            // Token is set directly, so this test needs no Firebase call before AddToken.
            MainActivity.Token = "kept-token";
            launch().AddToken("0912");

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/UserToken/AddWithPhone", request.getPath());
            String body = request.getBody().readUtf8();
            assertPart(body, "Phone", "0912");
            assertPart(body, "Token", "kept-token");
            assertPart(body, "UserTokenType", "1");
            assertEquals("Registered 0912", Start.awaitToast());
        }
    }

    static void assertPart(String body, String name, String value) {
        // DOTALL lets .* cross lines. After the name header, the part must have exactly one header
        // line, then a text/plain Content-Type, then one more header line, a blank line, and the
        // value ending in CRLF. name and value enter the pattern unescaped, so they must hold no
        // regex metacharacters.
        assertTrue(body, body.matches("(?s).*name=\"" + name + "\"\r\n[^\r]*\r\nContent-Type: text/plain[^\r]*\r\n"
                + "[^\r]*\r\n\r\n" + value + "\r\n.*"));
    }
}
