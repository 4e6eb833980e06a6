/*
 * Shows one web page in a WebView under a toolbar coloured from the injected Config, with a
 * progress bar that follows loading. The URL comes from the "url" extra. Inside the page, http and
 * https links stay in the WebView, market links go to another app, and other schemes are not
 * followed. Back and the up arrow step through the WebView history before closing the screen. Each
 * resume asks the SDK for a fullscreen ad.
 */
package elbelor.com.blogreader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import elbelor.com.blogreader.config.Config;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbelor.sdk.ElbelorSDK;

import javax.inject.Inject;

public class PostActivity extends BaseActivity {

    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Inject
    Config config;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // Views are bound first and config is injected next; both must happen before the toolbar
        // and status bar read colours from config.
        ButterKnife.bind(this);
        ((BlogApp) getApplication()).getConfigComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(config.getColorPrimary());

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.divider));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        content.getSettings().setJavaScriptEnabled(true);
        
        setStatusBarColor(config.getColorPrimaryDark());

        content.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Shows the bar again when a new load starts after a finished one. For example,
                // progress 30 makes it visible at 30, and 100 hides it.
                if (progress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The two overloads follow the same rules: the request version is used from Android N, the
        // String version on older releases.
        content.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("market://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }

                // http and https links are loaded into this same WebView.
                if (url.startsWith("http://") ||
                        url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme, such as mailto or tel, goes nowhere: the WebView does not load
                // it and no other app is started.
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                if (url.startsWith("http://") ||
                        url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null)
            if (!url.startsWith("market://")) {
                content.loadUrl(url);
        }
    }

    private void showAd() {
        ElbelorSDK.getFastTrackAdsController().showFullscreen("on_start", this, "FS_PostActivity", true);
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first; Back closes the activity only when there
        // is no page to return to.
        if (content.canGoBack()){
            content.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (content.canGoBack()){
                    content.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The SDK is told about the resume and the ad is requested before super.onResume runs.
        ElbelorSDK.onResume(this);
        showAd();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ElbelorSDK.onPause(this);
        super.onPause();
    }
}
