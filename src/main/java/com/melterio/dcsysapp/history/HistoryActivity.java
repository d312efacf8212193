/*
 * Shows the user's browsing history as a two-column grid that reloads from /user/userHistory
 * whenever the pull-to-refresh header fires, starting with an automatic refresh on creation. A tap
 * opens a store or a food screen through ARouter, depending on the record's type. A long press
 * stores that record's delete id in deleteId and shows a reusable popup menu. The menu either
 * deletes with an empty type or, after a confirm dialog, deletes with type "all"; both go to
 * /user/deleteHistory with deleteId, and a successful delete calls getHistory again. listBeans is
 * the list the adapter was built with, so every reload rewrites it in place before notifying the
 * adapter.
 */
package com.melterio.dcsysapp.history;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;
import com.xuexiang.xui.widget.popupwindow.popup.XUIPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built on the first long press by initListPopupIfNeed and reused for every later long press.
     */
    private XUIListPopup mListPopup;

    /**
     * Text form of the delete id of the most recently long-pressed record. delHistory reads it for
     * both the single and the "all" deletion, so it holds whatever the last long press left there.
     */
    private String deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        //请在创建视图后进行绑定
        ButterKnife.bind(this);
        // initView uses the fields ButterKnife has just filled, so it must run after bind; calling
        // it earlier would hit null views.
        initView();
    }

    private HistoryAdapter historyAdapter;
    /**
     * Backing list handed to historyAdapter. The click handlers index into it with the adapter
     * position, so it has to match what is on screen.
     */
    private List<HistoryBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initView() {

        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.string_liulanjilu));
        //设置Header随内容滚动
        refreshLayout.setEnableHeaderTranslationContent(true);
        //切换主题
        SetThemeColor.setActivity(this, refreshLayout, toolBar);
        StatusBarUtils.setStatusBarLightMode(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(R.layout.item_liulanjilu, listBeans);
        rvHistory.setAdapter(historyAdapter);
        //点击事件
        historyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int position) {
                // Any type other than "restaurant" is treated as a food item. For example, a
                // record with history_id 42 and type "restaurant" opens the store route with
                // RID=42, while the same id with another type opens the food route with foodId=42.
                if ("restaurant".equals(listBeans.get(position).getType())) {
                    Uri uri = Uri.parse("router://yugu/store/a?RID=" + listBeans.get(position).getHistory_id());
                    ARouter.getInstance().build(uri).navigation();
                } else {
                    Uri uri = Uri.parse("router://yugu/food/a?foodId=" + listBeans.get(position).getHistory_id());
                    ARouter.getInstance().build(uri).navigation();
                }
            }
        });
        historyAdapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int position) {

                // Concatenating with an empty string turns whatever getDelete_id returns into
                // text, so an id of 17 is stored as "17".
                deleteId = "" + listBeans.get(position).getDelete_id();
                // mListPopup is null until the first long press, so the popup must be set up
                // before it is styled and shown.
                initListPopupIfNeed();
                mListPopup.setAnimStyle(XUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(XUIPopup.DIRECTION_TOP);
                mListPopup.setHasDivider(true);
                // Anchored to the pressed cell, with a preference for showing above it.
                mListPopup.show(view);
                // Returning true consumes the long press, so no item click follows on release.
                return true;
            }
        });
        // The first load happens only through this refresh, because getHistory is called only from
        // the refresh listener and after a delete. Load-more is off because getHistory sends no
        // paging parameters.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                getHistory();
            }
        });

    }

    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            // Position 0 (shanchujilu) deletes with an empty type, position 1 (shanchuquanbujilu)
            // asks for confirmation first, and position 2 (string_quxiao) only closes the popup.
            XUISimpleAdapter mAdapter = XUISimpleAdapter.create(this, new String[]{getResources().getString(R.string.shanchujilu),
                    getResources().getString(R.string.shanchuquanbujilu), getResources().getString(R.string.string_quxiao)});
            mListPopup = new XUIListPopup(this, mAdapter);
            // Width 200 dp and height 150 dp are converted to pixels for the current screen
            // density.
            mListPopup.create(DensityUtils.dp2px(200), DensityUtils.dp2px(150), (adapterView, view, position, id) -> {

                if (position == 0) {
                    //删除点击历史
                    delHistory("");
                } else if (position == 1) {
                    //删除所有历史
                    showSimpleTipDialog();
                }
                // Dismissal runs for every position, including the last one, which has no other
                // action.
                mListPopup.dismiss();
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    private void showSimpleTipDialog() {
        // Only the positive button deletes; the negative button leaves the history untouched.
        new MaterialDialog.Builder(HistoryActivity.this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_querenshanchu)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull @NotNull MaterialDialog dialog, @NonNull @NotNull DialogAction which) {
                        // Sends type "all" together with the deleteId left by the last long press.
                        delHistory("all");
                    }
                })
                .show();
    }

    /**
     * Fetches the whole history and replaces listBeans with it; the response is stored under the
     * StaticUtils.USER_HISTORY cache key.
     */
    private void getHistory() {
        PostRequest request = EasyHttp.post("/user/userHistory")
                .cacheKey(StaticUtils.USER_HISTORY);
        request.execute(new SimpleCallBack<HistoryBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // Ending the refresh here as well keeps the header from spinning after a failed
                // load.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(HistoryBean historyBean) {
                // The response can arrive after the user has left the screen; returning early
                // avoids touching the adapter and refresh layout of a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // Both branches clear the list first, so stale rows never survive a reload. An
                // empty response also installs empty_view, so the grid shows a placeholder instead
                // of a blank area.
                if (historyBean.getList().size() > 0) {
                    listBeans.clear();
                    listBeans.addAll(historyBean.getList());
                    historyAdapter.notifyDataSetChanged();
                } else {
                    listBeans.clear();
                    historyAdapter.notifyDataSetChanged();
                    historyAdapter.setEmptyView(R.layout.empty_view);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * type is sent as given: "" from the popup's first entry and "all" from the confirm dialog.
     * deleteId is sent with it in both cases.
     */
    private void delHistory(String type) {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        // NO_CACHE makes every delete go to the network instead of being answered from a stored
        // response.
        PostRequest request = EasyHttp.post("/user/deleteHistory")
                .params("delete_id", deleteId)
                .params("type", type)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<HistoryBean>() {
            @Override
            public void onError(ApiException e) {
                // On failure the list stays as it was, and only a toast reports the error.
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(HistoryBean historyBean) {
                if (isDestroyed()) {
                    return;
                }
                XToastUtils.success(getResources().getString(R.string.shanchuchenggong));
                // Reloading from the server, rather than removing rows locally, keeps the grid in
                // step with what the server actually deleted in both the single and the "all"
                // case.
                getHistory();
            }
        });

    }
}
