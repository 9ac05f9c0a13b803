/*
 * Sends two POSTs through RequestManager straight to the server's service URL and collects each
 * reply in a map keyed by its request tag. The listener files successes and failures apart, and
 * the test idles the main looper until both replies have come back. Only then does it check each
 * reply's state, server error code and body.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.obrono.intelli.utility.G9Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The HTTP layer every server call goes through, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void replyAndServiceErrorReachTheListenerByErrorCode() throws Exception {
        String url = host.server.url() + "/services/IntelligentService.ashx";
        // Concurrent maps, since the replies may be delivered on a thread other than the test's.
        Map<String, ServerResponse<String>> succeeded = new ConcurrentHashMap<>();
        Map<String, ServerResponse<String>> failed = new ConcurrentHashMap<>();
        ResponseListener<String> listener = new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(ServerResponse<String> response) {
                succeeded.put(response.getTag(), response);
            }

            @Override
            public void onFailedResponse(ServerResponse<String> response) {
                failed.put(response.getTag(), response);
            }
        };
        RequestManager requests = RequestManager.getInstance(host.app, G9Log.getInstance(host.app, getClass()));

        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Action", "GetUserServerURL");
        // The last argument is the tag the response carries back, and it is used as the map key.
        requests.POST_Request(url, headers, "", RequestManager.SendResponseBroadcast.FALSE, listener, 10000, "url");
        headers = new LinkedHashMap<>();
        headers.put("Action", "SignUp");
        headers.put("Email", "someone@mailinator.com");
        headers.put("Password", "secret");
        requests.POST_Request(url, headers, "", RequestManager.SendResponseBroadcast.FALSE, listener, 10000, "signup");

        // Up to 500 rounds of idling the main looper with a 20 ms pause, about 10 s, ending as
        // soon as both replies are in.
        for (int i = 0; i < 500 && succeeded.size() + failed.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ServerResponse<String> ok = succeeded.get("url");
        // The failure map goes into the message, so a missing reply shows what came back instead.
        assertNotNull("no reply: " + failed, ok);
        assertEquals(ServerResponse.ResponseState.Success, ok.getState());
        assertEquals(0, ok.getServerErrorCode());
        // The reply body must name the same service URL the request was sent to.
        assertTrue(ok.getData(), ok.getData().contains("<ServerURL>" + url + "</ServerURL>"));
        ServerResponse<String> error = failed.get("signup");
        assertNotNull("no error: " + succeeded, error);
        // A reply carrying a server error code arrives as a failure with state ServiceError, and
        // the code, 2068, stays readable on it.
        assertEquals(ServerResponse.ResponseState.ServiceError, error.getState());
        assertEquals(2068, error.getServerErrorCode());
    }
}
