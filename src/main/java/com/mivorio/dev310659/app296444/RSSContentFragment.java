/*
 * Renders one entry in a WebView from the arguments that newInstance stores, which the framework
 * keeps across fragment recreation. With content, it builds an HTML page from the style, the
 * escaped title, the date and the raw content. With null content, it loads the URL directly. A
 * ContentWebViewClient receives this fragment, and onLoadStarted and onLoadFinished show and hide
 * the progress view.
 */
package com.mivorio.dev310659.app296444;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One entry's page: its title, date and content in a WebView, or, without content, the page at
 * its URL.
 */
public final class RSSContentFragment extends Fragment {
    boolean pageLoading = false;
    private View progress;

    /**
     * Values go into the arguments Bundle rather than fields, so a recreated fragment gets them
     * back.
     */
    static RSSContentFragment newInstance(String title, String url, String content, String pubDate, String contentStyle) {
        final RSSContentFragment fragment = new RSSContentFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("content", content);
        args.putString("pubDate", pubDate);
        args.putString("contentStyle", contentStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.rss_content_page, container, false);
        progress = view.findViewById(R.id.content_progress);
        final WebView webView = (WebView) view.findViewById(R.id.content_web);
        webView.setWebViewClient(new ContentWebViewClient(this));
        final Bundle args = getArguments();
        final String content = args.getString("content");
        // Only null selects loading the URL; an empty content string still builds and renders the
        // HTML page.
        if (content == null) {
            webView.loadUrl(args.getString("url"));
        } else {
            // Only the title is HTML-escaped, and String.valueOf turns a null title into the text
            // "null". The date and the content are inserted without escaping.
            final String html = "<html><head><style>" + args.getString("contentStyle") + "</style></head><body><h2>"
                    + TextUtils.htmlEncode(String.valueOf(args.getString("title"))) + "</h2><p class=\"date\">"
                    + args.getString("pubDate") + "</p>" + content + "</body></html>";
            // The entry URL serves as the base URL, so relative links and images in the content
            // resolve against it.
            webView.loadDataWithBaseURL(args.getString("url"), html, "text/html", "utf-8", null);
        }
        return view;
    }

    void onLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
