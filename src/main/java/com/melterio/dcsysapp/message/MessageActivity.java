/*
 * Lists the user's messages from /user/myMessage with pull-to-refresh and paged loading, and lets
 * a message be opened or deleted. Refresh always fetches page 1 and replaces the list; load-more
 * fetches the page held in loadMore and appends, and an empty page sets loadMore to -1 so later
 * pulls stop asking. A tap navigates through ARouter and marks an unread message read in the list;
 * a long press stores its id and shows a popup whose first item calls the delete endpoint, which
 * on success refreshes from page 1.
 */
package com.melterio.dcsysapp.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.LanguageUtils;
import base.utils.LogUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.StringUnicode;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.webview.MyWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;
import com.xuexiang.xui.widget.popupwindow.popup.XUIPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.web_view)
    MyWebView webView;

    private MessageAdapter messageAdapter;
    /**
     * Next page number to request: 1 after a refresh, raised before each load-more and lowered
     * again on failure; -1 marks that the last page came back empty.
     */
    private int loadMore = 1;
    private XUIListPopup mListPopup;
    /**
     * Id of the message last long-pressed; delMessage sends whatever this holds when the popup's
     * first item is chosen.
     */
    private String msgId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Passed to the adapter as its data, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean.MessageListBean> messageListBeans = new ArrayList<>();

    @Override
    protected void initView() {
        webView.setWebChromeClient(new MessageWebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();

        // JavaScript and zoom are turned on for the embedded view that messages with a router load
        // their URL into.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);


        ToolbarUtils.initToolbar(this, this, toolBar,
                getResources().getString(R.string.string_wodexiaoxi));
        StatusBarUtils.setStatusBarLightMode(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvMessage.setLayoutManager(gridLayoutManager);
        messageAdapter = new MessageAdapter(R.layout.item_message, messageListBeans);
        rvMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A message without a router opens its URL in the web route: the URL goes through
            // StringUnicode.stringToUnicode and the title is appended unchanged. With a router,
            // any URL is first loaded into the embedded web view and then the router string itself
            // is navigated to.
            if (TextUtils.isEmpty(messageListBeans.get(position).getRouter())) {
                Uri uri = Uri.parse("router://yugu/web/a?URL=" +
                        StringUnicode.stringToUnicode(messageListBeans.get(position).getUrl()) +
                        "&TITLE=" + messageListBeans.get(position).getTitle());
                ARouter.getInstance().build(uri).navigation();
            } else {
                if (!TextUtils.isEmpty(messageListBeans.get(position).getUrl())) {
                    webView.loadUrl(messageListBeans.get(position).getUrl());
                    LogUtils.d("messageListBeans", "加载网页");
                }
                Uri uri = Uri.parse(messageListBeans.get(position).getRouter());
                ARouter.getInstance().build(uri).navigation();
            }
            // An unread message (status 0) is set to 1 only in the local list, which hides its red
            // dot on redraw.
            if (messageListBeans.get(position).getStatus() == 0) {
                messageListBeans.get(position).setStatus(1);
                messageAdapter.notifyDataSetChanged();
            }
        });
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            initListPopupIfNeed();
            msgId = messageListBeans.get(position).getId();
            mListPopup.setAnimStyle(XUIPopup.ANIM_GROW_FROM_CENTER);
            mListPopup.setPreferredDirection(XUIPopup.DIRECTION_TOP);
            mListPopup.setHasDivider(true);
            mListPopup.show(view);
            // Returning true consumes the long press, so no item click follows on release.
            return true;
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(true);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        // autoRefresh is requested here and the refresh listener is attached on the next line;
        // that listener resets loadMore to 1 and fetches page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadMore = 1;
            getMessage();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: after a refresh loadMore is 1, so the first pull asks for page 2; if that
            // fails it drops back to 1 and the next pull retries page 2; if page 2 is empty it
            // becomes -1 and each later pull only closes the footer after 1000 ms until a refresh
            // resets it.
            if (loadMore == -1) {
                refreshLayout.finishLoadMore(1000);
            } else {
                loadMore = loadMore + 1;
                getMessageLoadMore();
            }
        });
    }

    private void initListPopupIfNeed() {
        // Built once and reused; the items are the delete string then the cancel string, and every
        // choice dismisses the popup.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    getResources().getString(R.string.shanchuxiaoxi),
                    getResources().getString(R.string.string_quxiao),
            };

            XUISimpleAdapter adapter = XUISimpleAdapter.create(this, listItems);
            mListPopup = new XUIListPopup<>(this, adapter);
            mListPopup.create(DensityUtils.dp2px(200), DensityUtils.dp2px(150), (adapterView, view, position, id) -> {
                if (position == 0) {
                    delMessage();
                }
                mListPopup.dismiss();
            });
        }
    }

    private void delMessage() {
        LogUtils.d("testMsgId", msgId);
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        // After a successful delete the whole list is reloaded from page 1 rather than removing
        // one row, and paging starts again after it.
        EasyHttp.post("/user/delMessage")
                .params("msg_id", msgId)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<MessageBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        if (!isDestroyed()) {
                            XToastUtils.success(getResources().getString(R.string.shanchuchenggong));
                            loadMore = 1;
                            getMessage();
                        }
                    }
                });
    }

    private void getMessage() {
        // Always page 1; a cache key is set, but NO_CACHE sends each call to the network.
        EasyHttp.get("/user/myMessage")
                .params("pageNo", "1")
                .cacheKey(StaticUtils.MESSAGE + "1")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<MessageBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        // Results arriving after the activity is destroyed are dropped, and the
                        // refresh header is then left unfinished.
                        if (!isDestroyed()) {
                            // The old rows are cleared even when the new page is empty, in which
                            // case the adapter's empty view is shown.
                            messageListBeans.clear();
                            if (messageBean.getMessage_list().size() > 0) {
                                messageListBeans.addAll(messageBean.getMessage_list());
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                messageAdapter.notifyDataSetChanged();
                                messageAdapter.setEmptyView(R.layout.empty_view);
                            }
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void getMessageLoadMore() {
        EasyHttp.get("/user/myMessage")
                .params("pageNo", "" + loadMore)
                .cacheKey(StaticUtils.MESSAGE + loadMore)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<MessageBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        // The failed page is asked for again on the next load-more.
                        loadMore = loadMore - 1;
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(MessageBean messageBean) {
                        refreshLayout.finishLoadMore();
                        // A non-empty page is appended after the existing rows; an empty one ends
                        // paging by setting loadMore to -1.
                        if (messageBean.getMessage_list().size() > 0) {
                            messageListBeans.addAll(messageBean.getMessage_list());
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore(2);
                            loadMore = -1;
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LanguageUtils.change(this);
    }

    /**
     * Passes progress straight to the default WebChromeClient and adds no behavior of its own.
     */
    public class MessageWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
