/*
 * Shows a web page inside the app. The route /web/a starts the activity and its intent supplies
 * TITLE and URL. onCreate binds the views, injects those fields and then sets up the toolbar and
 * the web view. Back steps through the page history before it closes the screen.
 */
package com.melterio.dcsysapp.webview;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.utils.StringUnicode;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * Shows a web page: TITLE in the toolbar, URL escaped with StringUnicode.stringToUnicode.
 */
@Route(path = "/web/a")
public class WebActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.web_view)
    MyWebView webView;

    @Autowired
    public String TITLE;
    @Autowired
    public String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The views must be bound and the fields injected before initView, which reads toolBar,
        // webView, TITLE and URL.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, WebActivity.this, toolBar, TITLE);
        StatusBarUtils.setStatusBarLightMode(this);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(StringUnicode.unicodeToString(URL));
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back returns to the previous page; only on the first
        // page does it close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
