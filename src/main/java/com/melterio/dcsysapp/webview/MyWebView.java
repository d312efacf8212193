package com.melterio.dcsysapp.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view: a WebView that can be placed in layouts. */
public class MyWebView extends WebView {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
