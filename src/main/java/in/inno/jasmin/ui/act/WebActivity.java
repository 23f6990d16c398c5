/*
 * Shows a web page in a WebView. initView finds the views, styles the bars and sets the title from
 * the "title" extra. initData then attaches the two inner clients, sets zoom, JavaScript and
 * viewport options, and loads the "url" extra. LinkWebViewClient takes over navigation, sending
 * deep-link URLs to in-app screens and loading others in the same WebView, while
 * ProgressWebChromeClient drives the progress bar.
 */
package in.inno.jasmin.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import immersive.bar.ImmersionBar;

import app.glide.AppConfig;
import app.ui.base.BaseToolbarActivity;
import app.util.RouteUtils;

import in.inno.jasmin.login.LoginManager;

public class WebActivity extends BaseToolbarActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void initView() {
        webView = findViewById(2131297445);
        progressBar = findViewById(2131297004);
        ImmersionBar.FullBarConfig bar = ImmersionBar.fullBarConfig();
        bar.setStatusBarColor(getResources().getColor(2131099714));
        bar.setNavBarEnabled(false);
        bar.into(this).apply();

        setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The null check covers an activity destroyed before initView assigned the WebView.
            webView.destroy();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492945;
    }

    /**
     * Returning true for every URL stops the WebView from handling navigation itself. A URL
     * starting with AppConfig.sDeepLinkPrefix is turned into an Intent by RouteUtils, and a null
     * result does nothing. If the intent's "checkLogin" extra is true while no user is logged in,
     * the login flow is started with code 1 instead; otherwise the intent is started. Any other
     * URL is loaded into the same view.
     */
    private final class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.startsWith(AppConfig.sDeepLinkPrefix)) {
                Intent originalIntent = RouteUtils.createIntentFromUrl(WebActivity.this, url);
                if (originalIntent != null) {
                    if (originalIntent.getBooleanExtra("checkLogin", false) && !LoginManager.getInstance().isLoggedIn()) {
                        LoginManager.getInstance().handleUserDefine(1);
                    } else {
                        startActivity(originalIntent);
                    }
                }
            } else {
                view.loadUrl(url);
            }

            return true;
        }
    }

    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value makes it visible again and sets its value,
            // so each new page load shows the bar anew.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
