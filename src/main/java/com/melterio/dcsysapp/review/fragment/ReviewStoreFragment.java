/*
 * Lists the reviews that /user/myComment returns for type=restaurant in a one-column RecyclerView.
 * Paging works as in the food review list but with its own events. initView builds the adapter
 * over commentListBeans and loads page 1, a ReviewEvent "start" reloads page 1, and "loadMore"
 * fetches the next page. The loadMore cursor is shared by the handler and both requests, and it
 * becomes -1 after an empty page. Page-1 loads end with "finish", and every load-more outcome ends
 * with "loadFinish1". Thumbnail taps open BigPictureUtils, and plLayout taps route to the
 * restaurant.
 */
package com.melterio.dcsysapp.review.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseFragment;
import base.eventbus.ReviewEvent;
import base.utils.BigPictureUtils;
import base.utils.LogUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.review.adapter.ReviewRestaurantAdapter;
import com.melterio.dcsysapp.review.bean.ReviewRestaurantBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewStoreFragment extends BaseFragment {

    @BindView(R.id.rv_restaurant)
    RecyclerView rvRestaurant;
    private Unbinder unbinder;
    /**
     * Rows shown by the adapter. The click listener reads them by adapter position.
     */
    private List<ReviewRestaurantBean.CommentListBean> commentListBeans = new ArrayList<>();
    private ReviewRestaurantAdapter reviewRestaurantAdapter;
    /**
     * This is the page cursor. It is 1 after page 1 loads, goes up once per load-more request and
     * back down on failure. It is -1 after an empty load-more page, which stops paging until a
     * non-empty page 1 resets it to 1.
     */
    private int loadMore = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so container does not shape the root's layout
        // params.
        View view = inflater.inflate(R.layout.fragment_restaurant, null);
        // initView reads rvRestaurant, so binding has to happen first.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);//1,列数
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvRestaurant.setLayoutManager(gridLayoutManager);
        reviewRestaurantAdapter = new ReviewRestaurantAdapter(R.layout.item_pinglun,
                this.commentListBeans);
        rvRestaurant.setAdapter(reviewRestaurantAdapter);
        // position is used directly as an index into commentListBeans. Card ids cv_1 to cv_3 open
        // the copied image list at index 0, 1 or 2 respectively.
        reviewRestaurantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> images = new ArrayList<>(commentListBeans.get(position).getImages());
            switch (view.getId()) {
                case R.id.cv_1:
                    BigPictureUtils.init(getActivity(), 0, images);
                    break;
                case R.id.cv_2:
                    BigPictureUtils.init(getActivity(), 1, images);
                    break;
                case R.id.cv_3:
                    BigPictureUtils.init(getActivity(), 2, images);
                    break;
                case R.id.plLayout:
                    // Routes to the restaurant page, passing this review's restaurant id as the
                    // RID query parameter.
                    Uri uri = Uri.parse("router://yugu/store/a?RID=" + commentListBeans.get(position).getRestaurant_id());
                    ARouter.getInstance().build(uri).navigation();

                    break;
            }
        });
        getMyReviewRestaurant();
    }


    private void getMyReviewRestaurant() {
        // Only page 1 carries a cache key (StaticUtils.REVIEW_STORE plus "1"). Load-more pages
        // always use NO_CACHE.
        GetRequest getRequest = EasyHttp.get("/user/myComment")
                .params("type", "restaurant")
                .params("pageNo", "1")
                .cacheKey(StaticUtils.REVIEW_STORE + "1");
        getRequest.execute(new SimpleCallBack<ReviewRestaurantBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // After a failed page-1 request the list keeps its previous rows, and "finish" is
                // still posted.
                EventBus.getDefault().post(new ReviewEvent("finish"));
            }

            @Override
            public void onSuccess(ReviewRestaurantBean reviewRestaurantBean) {

                // When the fragment is detached, neither the list nor the empty view is touched,
                // and no "finish" is posted.
                if (!isDetached()) {
                    // A non-empty page replaces all rows and resets the cursor to 1. An empty one
                    // shows the empty view and leaves the rows and cursor unchanged.
                    if (reviewRestaurantBean.getComment_list().size() > 0) {
                        commentListBeans.clear();
                        commentListBeans.addAll(reviewRestaurantBean.getComment_list());
                        reviewRestaurantAdapter.notifyDataSetChanged();
                        loadMore = 1;
                    } else {
                        reviewRestaurantAdapter.setEmptyView(R.layout.empty_view);
                    }
                    // "finish" is posted whether page 1 was empty or not, and on error.
                    EventBus.getDefault().post(new ReviewEvent("finish"));
                }
            }
        });
    }

    /**
     * Asks for page loadMore, which Event has already raised by one, and appends the result.
     */
    private void getMyReviewRestaurantLoadMore() {
        GetRequest getRequest = EasyHttp.get("/user/myComment")
                .params("type", "restaurant")
                .params("pageNo", "" + loadMore)
                .cacheMode(CacheMode.NO_CACHE);
        getRequest.execute(new SimpleCallBack<ReviewRestaurantBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                // The failed page is asked for again on the next "loadMore".
                loadMore -= 1;
                EventBus.getDefault().post(new ReviewEvent("loadFinish1"));
            }

            @Override
            public void onSuccess(ReviewRestaurantBean reviewRestaurantBean) {

                if (!isDetached()) {
                    // For example, with the cursor at 3 and page 3 empty, the cursor becomes -1.
                    // The next "loadMore" then only posts "loadFinish1".
                    if (reviewRestaurantBean.getComment_list().size() > 0) {
                        commentListBeans.addAll(reviewRestaurantBean.getComment_list());
                        reviewRestaurantAdapter.notifyDataSetChanged();
                    } else {
                        loadMore = -1;
                    }
                    // Posted after any successful response, and on error, so the listener can
                    // stop its loading indicator.
                    EventBus.getDefault().post(new ReviewEvent("loadFinish1"));
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ReviewEvent event) {
        if ("start".equals(event.getReview())) {
            getMyReviewRestaurant();
            LogUtils.d("getReview", "getmyReviewRestaurant");
        } else if ("loadMore".equals(event.getReview())) {
            LogUtils.d("Favorites", "Restaurant run");
            if (loadMore == -1) {
                EventBus.getDefault().post(new ReviewEvent("loadFinish1"));
            } else {
                // Incremented before the request and rolled back on error, so a failed page is
                // asked for again on the next attempt.
                loadMore += 1;
                getMyReviewRestaurantLoadMore();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rvRestaurant. Calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
