/*
 * One Robolectric test: the type list loads five types from a local ApiServer in the server's
 * order, and tapping a row starts StoreListActivity with that type's id as its TID extra.
 */
package com.melterio.dcsysapp.typelist;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storelist.StoreListActivity;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TypeListActivityTest {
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

    @Test
    public void showsEveryTypeAndATapOpensItsRestaurants() {
        // The list is built through setup() so that it is created, started and resumed before the
        // refresh runs.
        RecyclerView list = Robolectric.buildActivity(TypeListActivity.class).setup().get().findViewById(R.id.rv_type_list);
        // the first refresh starts after the header's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting on all five children ensures every row is laid out before the labels are read.
        waitFor(() -> list.getChildCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_caifenlei)).getText().toString());
        }
        assertEquals(List.of("Chinese", "Asian", "Pizza", "Coffee", "Dessert"), names);

        // The third row is "Pizza", whose id is "35" on the server.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("35", started.getStringExtra("TID"));
    }
}
