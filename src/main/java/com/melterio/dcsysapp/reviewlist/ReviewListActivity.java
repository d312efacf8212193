/*
 * Lists the comments on one restaurant or one food page by page, with pull-to-refresh and
 * load-more. ARouter fills RID and FID after ButterKnife binds the views, and initView then wires
 * the list and starts an automatic refresh. Every load goes through getPingLun. Its reply replaces
 * the list on page 1 or appends to it otherwise, and it also sets loadMore, which the load-more
 * listener reads to choose between asking for the next page and showing the no-more warning.
 */
package com.melterio.dcsysapp.reviewlist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.BigPictureUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.adapter.PingLunAdapter;
import com.melterio.dcsysapp.storedetail.bean.CanTingPingLunBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Every comment of a restaurant (RID) or of a food (FID), newest first, a page at a time.
 */
public class ReviewListActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_review_list)
    RecyclerView rvReviewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Autowired
    public String RID;
    @Autowired
    public String FID;

    /**
     * Also sent as pageSize; a reply shorter than this marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    private PingLunAdapter pingLunAdapter;
    private List<CanTingPingLunBean.CommentListBean> pingLunList = new ArrayList<>();
    /**
     * Page number of the last page loaded; -1 once a short page showed there is no more.
     */
    private int loadMore = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        ButterKnife.bind(this);
        // Must run before initView, since the refresh started there reads RID and FID.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_yonghupinglun));
        StatusBarUtils.setStatusBarLightMode(this);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        rvReviewList.setLayoutManager(new LinearLayoutManager(this));
        pingLunAdapter = new PingLunAdapter(R.layout.item_pinglun, pingLunList);
        rvReviewList.setAdapter(pingLunAdapter);
        pingLunAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Copies the comment's image URLs into an ArrayList for the picture viewer.
            ArrayList<String> images = new ArrayList<>(pingLunList.get(position).getImages());
            switch (view.getId()) {
                // The three photo cells open the viewer at image 0, 1 or 2.
                case R.id.cv_1:
                    BigPictureUtils.init(this, 0, images);
                    break;
                case R.id.cv_2:
                    BigPictureUtils.init(this, 1, images);
                    break;
                case R.id.cv_3:
                    BigPictureUtils.init(this, 2, images);
                    break;
                default:
                    break;
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh resets paging, so a list that had ended can load more again.
            loadMore = 1;
            getPingLun(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After a short page loadMore is -1; the footer closes at once and no request is sent.
            if (loadMore == -1) {
                refreshLayout.finishLoadMore();
                XToastUtils.warning(getResources().getString(R.string.load_nomore));
            } else {
                getPingLun(loadMore + 1);
            }
        });
        // Shows the refresh header and fires the refresh listener, so page 1 loads without a pull.
        refreshLayout.autoRefresh();
    }

    private void getPingLun(int page) {
        // An empty RID selects a food's comments, keyed by FID; when both are set, the restaurant
        // wins.
        boolean isFood = TextUtils.isEmpty(RID);
        // FIRSTREMOTE asks the network first and falls back to the reply cached under this key.
        // The key joins the id and the page, so each page is cached on its own.
        EasyHttp.get(isFood ? "/food/getFoodComments" : "/restaurant/getRestaurantComments")
                .params(isFood ? "food_id" : "restaurant_id", isFood ? FID : RID)
                .params("pageNo", page + "")
                .params("pageSize", PAGE_SIZE + "")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey((isFood ? StaticUtils.ALL_FOOD_COMMENT + FID : StaticUtils.ALL_STORE_COMMENT + RID) + page)
                .execute(new SimpleCallBack<CanTingPingLunBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Both the header and the footer are closed, whichever one started this
                        // load.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(CanTingPingLunBean bean) {
                        // A reply that arrives after the screen is gone is dropped without
                        // touching any views.
                        if (isDestroyed()) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            pingLunList.clear();
                        }
                        pingLunList.addAll(bean.getComment_list());
                        // With PAGE_SIZE 10, a full page 2 sets loadMore to 2, so the next pull
                        // asks for page 3; a page of only 4 sets it to -1.
                        loadMore = bean.getComment_list().size() < PAGE_SIZE ? -1 : page;
                        pingLunAdapter.notifyDataSetChanged();
                        if (pingLunList.isEmpty()) {
                            // The placeholder layout shows only when no comment has been loaded at
                            // all.
                            pingLunAdapter.setEmptyView(R.layout.empty_view);
                        }
                    }
                });
    }
}
