/*
 * Shows one restaurant's photo album as a three-column staggered grid, paged 18 images at a time
 * from /restaurant/getImageList. onCreate binds views and injects RID from the intent, then builds
 * the grid. Pull-to-refresh reloads page 1 through getCanTingXiangCe, and load-more fetches the
 * following page through getCanTingXiangCeMore. Two lists are kept side by side: imageListBeans
 * feeds the adapter, and canTingXiangCeImageList holds the same images' URLs in the same order, so
 * a tapped position opens the matching picture in the full-screen viewer. pageNo is shared by both
 * paths and is set to -1 once a page comes back empty.
 */
package com.melterio.dcsysapp.storeimagelist;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.activity.BaseActivity;
import base.utils.BigPictureUtils;
import base.utils.LogUtils;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class StoreImageListActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private StoreImageListAdapter imageListAdapter;

    /**
     * The page last requested by load-more. It is -1 when the server has no more images, and a
     * refresh puts it back to 1.
     */
    private int pageNo = 1;
    private List<StoreImageBean.ImageListBean> imageListBeans = new ArrayList<>();
    /**
     * Image URLs in adapter order, passed to the big-picture viewer. They must stay index-aligned
     * with imageListBeans.
     */
    private ArrayList<String> canTingXiangCeImageList = new ArrayList<>();
    /**
     * Set by ARouter.inject from the "RID" intent extra; used as restaurant_id and inside both
     * cache keys.
     */
    @Autowired
    public String RID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_image_list);
        ButterKnife.bind(this);
        // Injection runs after binding and before initView, so RID is set when the first refresh
        // sends its request.
        ARouter.getInstance().inject(this);

        initView();
    }

    /**
     * @Description: 初始化View
     */
    @Override
    protected void initView() {
        /*初始化toolbar*/
        ToolbarUtils.initToolbar(this, StoreImageListActivity.this, toolBar, getResources().getString(R.string.string_cantingxiangce));
        StatusBarUtils.setStatusBarLightMode(this);
        SetThemeColor.setActivity(this, refreshLayout, toolBar);

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.autoRefresh();

        //设置layoutManager
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvImageList.setLayoutManager(manager);
        imageListAdapter = new StoreImageListAdapter(R.layout.item_store_image_list, imageListBeans);
        rvImageList.setAdapter(imageListAdapter);
        // position indexes canTingXiangCeImageList. The isDestroyed check keeps a tap during
        // teardown from opening the viewer.
        imageListAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (!isDestroyed()) {
                BigPictureUtils.init(StoreImageListActivity.this, position, canTingXiangCeImageList);
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getCanTingXiangCe();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is -1 only after getCanTingXiangCeMore received an empty page. The spinner
            // closes after 1000 ms and no request is sent.
            if (pageNo == -1) {
                refreshLayout.finishLoadMore(1000);
                XToastUtils.warning(getResources().getString(R.string.load_nomore));
            } else {
                // The page number is raised before the request; a failed request steps it back.
                pageNo++;
                getCanTingXiangCeMore();

                LogUtils.d("imageListBeans", pageNo);
            }
        });
    }


    /**
     * @Description: 餐厅相册
     */
    private void getCanTingXiangCe() {
        // Always asks for page 1 whatever pageNo holds, and the cache key ends with that 1.
        GetRequest request = EasyHttp.get("/restaurant/getImageList")
                .params("restaurant_id", RID)
                .params("pageNo", 1 + "")
                .params("pageSize", 18 + "")
                .cacheKey(StaticUtils.STORE_ALL_ALBUM + RID + 1);
        request.execute(new SimpleCallBack<StoreImageBean>() {
            @Override
            public void onSuccess(StoreImageBean imageBeans) {
                // Callbacks can arrive after the activity is gone, so views are touched only while
                // it is alive.
                if (!isDestroyed()) {
                    refreshLayout.finishRefresh();

                    if (imageBeans.getImage_list().size() > 0) {
                        // Both lists are rebuilt from the same response, so URL positions match
                        // the adapter's rows.
                        imageListBeans.clear();
                        canTingXiangCeImageList.clear();
                        imageListBeans = imageBeans.getImage_list();
                        for (int i = 0; i < imageListBeans.size(); i++) {
                            canTingXiangCeImageList.add(imageListBeans.get(i).getImage());
                        }
                        imageListAdapter.setNewData(imageListBeans);
                    } else {
                        // An empty first page only sets the empty view. Earlier rows and pageNo
                        // are left as they were.
                        imageListAdapter.setEmptyView(R.layout.empty_view);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // finishRefresh still runs on failure, so the header does not keep spinning.
                ShowFailToast.init(e.getCode(), e.getMessage());
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getCanTingXiangCeMore() {
        // FIRSTREMOTE tries the network first and falls back to the cache stored under this page's
        // key. For example, page 3 is keyed as the album key, then RID, then 3.
        GetRequest request = EasyHttp.get("/restaurant/getImageList")
                .params("restaurant_id", RID)
                .params("pageNo", "" + pageNo)
                .params("pageSize", 18 + "")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey(StaticUtils.STORE_ALL_ALBUM + RID + pageNo);
        request.execute(new SimpleCallBack<StoreImageBean>() {
            @Override
            public void onSuccess(StoreImageBean imageBeans) {
                if (!isDestroyed()) {
                    refreshLayout.finishLoadMore();

                    if (imageBeans.getImage_list().size() > 0) {
                        // New rows and their URLs are appended in the same order, which keeps both
                        // lists index-aligned for the viewer.
                        imageListBeans.addAll(imageBeans.getImage_list());
                        for (int i = 0; i < imageBeans.getImage_list().size(); i++) {
                            canTingXiangCeImageList.add(imageBeans.getImage_list().get(i).getImage());
                        }
                        imageListAdapter.notifyDataSetChanged();
                    } else {
                        // Marks the end of the album. The next load-more is answered locally until
                        // a refresh resets pageNo to 1.
                        pageNo = -1;
                        XToastUtils.warning(getResources().getString(R.string.load_nomore));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // Example: a failed request for page 3 puts pageNo back to 2, so the next
                // load-more asks for page 3 again.
                pageNo--;
                refreshLayout.finishLoadMore();
            }
        });

    }
}
