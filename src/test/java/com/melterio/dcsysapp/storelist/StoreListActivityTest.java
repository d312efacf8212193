package com.melterio.dcsysapp.storelist;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storedetail.StoreDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRestaurantsOfATypeAndATapOpensTheRestaurant() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("TID", "6");
        RecyclerView list = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get().findViewById(R.id.rv_store_list);
        // the first refresh starts after the header's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        View item = list.getChildAt(0);
        assertEquals("Dragon Noodle Bar", text(item, R.id.tv_fjct_name));
        assertEquals("Asian", text(item, R.id.tv_leixing));
        assertEquals("45 Karangahape Road, Auckland", text(item, R.id.tv_jieshao));

        item.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("RID"));
    }
}
