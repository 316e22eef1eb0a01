/*
 * Configures the WebView once in the constructor and routes WebChromeClient callbacks to two hooks
 * set later: progress goes to the ProgressBar, received titles to the listener. Either hook may be
 * left null, since each callback checks before use.
 */
package com.zenvitor.kzsc.house.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView for the app's H5 pages: JavaScript on, links open inside it, loading progress shown on
 * a given ProgressBar (hidden when done) and each page title passed to a listener.
 */
public class NormalWebView extends WebView {

    public interface OnSetTitleCallBack {
        void onTitleCallBack(String title);
    }

    /**
     * Null means loading progress is not shown anywhere.
     */
    private ProgressBar progressBar;
    private OnSetTitleCallBack onSetTitleCallBack;

    public NormalWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public NormalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage; wide viewport with overview mode fits pages to
        // the screen width.
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Any WebViewClient keeps followed links in this view rather than handing them to another
        // app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Hidden at 100 and shown again when the next load reports lower progress.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for every title a page reports, so the listener may be called more than
                // once per load.
                if (onSetTitleCallBack != null) onSetTitleCallBack.onTitleCallBack(title);
            }
        });
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setOnSetTitleListener(OnSetTitleCallBack onSetTitleCallBack) {
        this.onSetTitleCallBack = onSetTitleCallBack;
    }
}
