/*
 * Shows the Instagram authorization page in a full-screen WebView and closes itself when that page
 * fails to load.
 */
package com.telnodor.instagramdemo.example;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Instagram sign in, started by InstagramSdk with CLIENT_ID, CLIENT_SECRET and CALLBACK_URL: it
 * opens the authorization page in a web view. No Instagram service can be reached from this app,
 * so nobody is signed in and the answer is always RESULT_CANCELED, whether the page fails to load
 * or the user leaves.
 */
public class InstagramActivity extends Activity {

    private static final String AUTHORIZE_URL = "https://api.instagram.com/oauth/authorize/?client_id=%s&redirect_uri=%s&response_type=code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so every way out, whether an error, a back press or a system
        // finish, returns this result.
        setResult(RESULT_CANCELED);

        WebView webView = new WebView(this);
        // Only onReceivedError is overridden, so links and redirects keep loading inside this web
        // view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page ends the sign in; a failed image or script on it does not.
                if (request.isForMainFrame())
                    finish();
            }
        });
        setContentView(webView);
        // CLIENT_ID and CALLBACK_URL are URL-encoded, so characters such as ? or & in the callback
        // stay part of redirect_uri.
        webView.loadUrl(String.format(AUTHORIZE_URL, Uri.encode(getIntent().getStringExtra("CLIENT_ID")),
                Uri.encode(getIntent().getStringExtra("CALLBACK_URL"))));
    }
}
