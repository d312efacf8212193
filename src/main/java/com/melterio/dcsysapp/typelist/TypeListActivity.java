/*
 * Shows every dining category in a three-column grid with pull-to-refresh and opens a store list
 * for the tapped category. initView builds the grid and adapter first and then registers the
 * refresh listener, which fetches categories over HTTP. On success the fetched list replaces both
 * the field and the adapter data. Taps read ids from that same field, so the field and the
 * adapter's data have to stay in step.
 */
package com.melterio.dcsysapp.typelist;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐菜类型
 *
 */
public class TypeListActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_type_list)
    RecyclerView rvTypeList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared by the adapter and the click handler. Each successful load replaces it with the
     * response's list rather than filling it in place.
     */
    private List<ThisTypeListBean.TypeListBean>typeListBeans=new ArrayList<>();
    private TypeListAdapter typeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_list);
        // Must run before initView, because initView uses the bound toolBar, rvTypeList and
        // refreshLayout fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarLightMode(this);
        ToolbarUtils.initToolbar(this,this,toolBar,getResources().getString(R.string.title_yongcantype));
        initYongCanLeiXing();
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Only pull-to-refresh is enabled; one request returns the whole category list, with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        SetThemeColor.setActivity(this,refreshLayout,toolBar);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getTypeList();
        });
    }
    /**
     * 初始化。
     **/
    private void initYongCanLeiXing() {
        GridLayoutManager manager=new GridLayoutManager(this,3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTypeList.setLayoutManager(manager);
        typeListAdapter=new TypeListAdapter(R.layout.item_yongcanleixing3,typeListBeans);
        rvTypeList.setAdapter(typeListAdapter);
        typeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Appends the tapped item's id as the TID query parameter, indexing by position into
            // typeListBeans.
            Uri uri = Uri.parse("router://yugu/store_list/a?TID="+typeListBeans.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
    }


    /**
     * 获取全部呢分类类型列表
     */
    private void getTypeList() {
        // The response is cached under StaticUtils.ALL_TYPE_LIST.
        EasyHttp.get("/restaurant/getAlltype")
                .cacheKey(StaticUtils.ALL_TYPE_LIST)
                .execute(new SimpleCallBack<ThisTypeListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(),e.getMessage());
                        // Finishing the refresh on failure too keeps the header from staying in
                        // its refreshing state.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(ThisTypeListBean thisTypeListBean) {
                        // Skips all UI work if the activity has been destroyed before the response
                        // arrives.
                        if (!isDestroyed()) {
                            refreshLayout.finishRefresh();
                            typeListBeans.clear();
                            // Clears the old list, then points the field at the response's list,
                            // so later taps index the same data the adapter shows.
                            typeListBeans=thisTypeListBean.getType_list();
                            typeListAdapter.setNewData(typeListBeans);
                        }
                    }
                });
    }



}
