/*
 * Loads the privacy policy address from the link_privacy_policy string resource into a WebView
 * with JavaScript enabled. Attaching a plain WebViewClient keeps link navigation inside this
 * WebView instead of handing it to an external browser.
 */
package com.drarezo.voicetotext.view.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.voicetotext.R;

public class WebViewPrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_privacy_policy);

        webView = findViewById(R.id.webvieb_privacy_policy);
        String urlPP =getResources().getString(R.string.link_privacy_policy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(urlPP);
    }
}
