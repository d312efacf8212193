package com.melterio.dcsysapp.review;

import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.api;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.await;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.startLoggedIn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    @Test
    public void reviewsOpenByRouteAndPageWithLoadMore() throws Exception {
        server = startLoggedIn();
        for (int i = 0; i < 11; i++) {
            api(server, "/comment/publishComment", "restaurant_id", "1", "type", "restaurant", "stars", "5", "content", "Visit " + i);
        }
        int all = api(server, "/user/myComment", "type", "restaurant", "pageSize", "50").getAsJsonArray("comment_list").size();

        ARouter.getInstance().build("/review/a").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_restaurant);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == all && refresh.getState() == RefreshState.None);
    }
}
