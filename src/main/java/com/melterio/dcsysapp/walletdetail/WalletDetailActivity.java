/*
 * Shows one shop's name, logo and balance above a paged list of WalletDetailBean records for the
 * shop given by SID. SmartRefreshLayout drives all loading: pull-to-refresh resets to page 1,
 * load-more asks for the next page, and both call getWalletDetail. On success getWalletDetail
 * fills the header and listBeans. loadMore is the page counter that the two listeners and the
 * callback share.
 */
package com.melterio.dcsysapp.walletdetail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.DoubleUtils;
import base.utils.GlideUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细页面: the balance at one shop (SID) and its top-up and payment records, page by page.
 */
@Route(path = "/wallet_detail/a")
public class WalletDetailActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.rv_wallet_detail)
    RecyclerView rvWalletDetail;

    @Autowired
    public String SID;

    private WalletDetailAdapter walletDetailAdapter;
    private List<WalletDetailBean.ListBean> listBeans = new ArrayList<>();
    /** Last page requested; -1 once a page came back empty. */
    private int loadMore = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        // inject comes before initView because initView ends with autoRefresh, whose load sends
        // SID.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_qianbaomingxi));
        StatusBarUtils.setStatusBarLightMode(this);
        rvWalletDetail.setLayoutManager(new LinearLayoutManager(this));
        walletDetailAdapter = new WalletDetailAdapter(R.layout.item_wallet_detail, listBeans);
        rvWalletDetail.setAdapter(walletDetailAdapter);
        refreshLayout.setEnableHeaderTranslationContent(true);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        refreshLayout.setOnRefreshListener(refresh -> {
            // Resetting to 1 also clears the -1 end marker, so a refresh makes load-more possible
            // again.
            loadMore = 1;
            getWalletDetail();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            if (loadMore == -1) {
                // At the end marker no request is made; the footer just closes after 1000 ms.
                refreshLayout.finishLoadMore(1000);
            } else {
                loadMore++;
                getWalletDetail();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getWalletDetail() {
        // The page is copied to a local so the callback tests the page this request asked for,
        // even if loadMore changes before the reply.
        int page = loadMore;
        // The cache key joins the prefix, SID and page, e.g. SID "12" and page 3 give
        // MY_WALLET_DETAIL + "12_3".
        EasyHttp.get("/user/myVipRecord")
                .params("shop_id", SID)
                .params("pageNo", "" + page)
                .cacheKey(StaticUtils.MY_WALLET_DETAIL + SID + "_" + page)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<WalletDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(WalletDetailBean bean) {
                        // A reply that arrives after the activity is gone is dropped before it
                        // touches any view.
                        if (isDestroyed()) {
                            return;
                        }
                        tvShopName.setText(bean.getShop_name());
                        tvJine.setText("$" + DoubleUtils.turn(bean.getMoney().doubleValue()));
                        GlideUtils.loadImage(WalletDetailActivity.this, bean.getLogo(), ivShopLogo);
                        // Page 1 replaces the list, and an empty later page sets the end marker.
                        // For example, pages 1 and 2 full and page 3 empty leave loadMore at -1
                        // until the next refresh. An empty first page only leads to the empty
                        // view.
                        if (page == 1) {
                            listBeans.clear();
                        } else if (bean.getList().isEmpty()) {
                            loadMore = -1;
                        }
                        listBeans.addAll(bean.getList());
                        walletDetailAdapter.notifyDataSetChanged();
                        // The empty view is set only when no record has loaded at all.
                        if (listBeans.isEmpty()) {
                            walletDetailAdapter.setEmptyView(R.layout.empty_view);
                        }
                        // Both finish calls run on every reply, since the same callback serves
                        // refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
