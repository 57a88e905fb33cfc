package com.example.bzc.myteacher.reader;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * Shows the page of the extra "url" under the title of the extra "title". Back, from the title
 * bar or the key, goes back in the page's history first and finishes when there is none.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void init() {
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void afterInitView() {
        setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
