package com.mivorio.dev310659.app296444;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    ContentWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
                this.fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (Exception e) {
                // If no activity can take the intent, the WebView tries the URL itself.
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e2) {
                view.loadUrl(url);
            }
        } else {
            boolean useBrowser;
            WebView.HitTestResult result = view.getHitTestResult();
            // With no tapped element known, the URL stays in the WebView. A known hit sends it to
            // an external browser.
            if (result == null || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                useBrowser = false;
            } else {
                useBrowser = true;
            }
            if (useBrowser) {
                try {
                    // Asset URLs load in the WebView even when a browser would otherwise be used.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            BrowserLauncher.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException e3) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e4) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells the WebView the URL was handled here, including each branch that
        // calls loadUrl directly.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This pairs with onPageFinished, which clears the same flag before calling
        // onLoadFinished.
        this.fragment.pageLoading = true;
        this.fragment.onLoadStarted();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.fragment.pageLoading = false;
        this.fragment.onLoadFinished();
    }
}
