package com.belbevio.muse.desktop.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of a banner's web page. A page is named by its banner title and an entry page; it
 * is a web address, or else a page shipped in the app's assets under banner/&lt;title&gt;/. A link
 * with the muse: scheme asks the app to open one of its own screens (Callback.onNavigate).
 */
public class BannerWebView extends WebView {
    private static final String APP_SCHEME = "muse:";
    private static final String ASSET_ROOT = "file:///android_asset/banner/";

    public interface Callback {
        void onNavigate(String path);

        void onPageFinished(String path);
    }

    private Callback callback;
    private boolean clearHistoryPending;

    public BannerWebView(Context context) {
        this(context, null);
    }

    public BannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setBackgroundColor(0);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (clearHistoryPending && !"about:blank".equals(url)) {
                    clearHistoryPending = false;
                    view.clearHistory();
                }
                if (callback != null) {
                    callback.onPageFinished(url);
                }
            }
        });
    }

    private boolean handleUrl(String url) {
        if (url != null && url.startsWith(APP_SCHEME)) {
            if (callback != null) {
                callback.onNavigate(url.substring(APP_SCHEME.length()).replaceFirst("^/+", ""));
            }
            return true;
        }
        return false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadPage(String page, String entry) {
        if (page == null) {
            return;
        }
        if (page.startsWith("http://") || page.startsWith("https://") || page.startsWith("file:")) {
            loadUrl(page);
        } else {
            loadUrl(ASSET_ROOT + page + "/" + entry + ".html");
        }
    }

    /**
     * Goes one page back in the web history; false when there is none, so the dialog closes.
     */
    public boolean handleBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Leaves the page and drops its history, so the next showing starts fresh.
     */
    public void release() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
        clearHistoryPending = true;
    }
}
