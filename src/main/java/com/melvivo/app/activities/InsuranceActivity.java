package com.melvivo.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivo.app.R;
import com.melvivo.app.Singleton;

/**
 * Shows an insurance file (policy details or proposal form) in webView. Insurance opens it with
 * the file's view address in the "url" extra and its extension in "ext".
 */
public class InsuranceActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.downloadView)
    RelativeLayout downloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        Singleton.fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        // Pages the address leads to stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        if (getIntent() != null) {
            final String url = getIntent().getStringExtra("url");
            // A WebView shows html alone; any other file opens in the phone's viewer from downloadView.
            if ("html".equalsIgnoreCase(getIntent().getStringExtra("ext"))) {
                downloadView.setVisibility(View.GONE);
                webView.loadUrl(url);
            } else {
                downloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            }
        }
    }
}
