/*
 * Robolectric tests of the visit history list against a local API server, with the user logged in
 * before each test. The main test lists two visits, opens one by tap, then long-presses rows to
 * delete one entry and then all through a popup menu and a confirm dialog, checking both the
 * adapter and the server's list. The other test checks that a failed load ends the refresh.
 */
package com.melterio.dcsysapp.history;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static com.melterio.dcsysapp.reviewedit.ReviewEditActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static void longPressAndChoose(RecyclerView list, int position, int choice) {
        // Held past the long-press time, then released: the release opens no page.
        View row = row(list, position);
        // The down event at time 0 and the up event at 1000 ms, with the looper advanced a second
        // between them, make the touch a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ListsTestSupport.started());
        // The long press opens a popup whose content is a ListView of choices.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choice 0 deletes the pressed entry; choice 1 deletes all after a confirm dialog.
        menu.performItemClick(null, choice, choice);
    }

    @Test
    public void listsVisitsAndLongPressDeletesOneThenAll() throws Exception {
        HistoryActivity activity = ListsTestSupport.open(HistoryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // Two visits are listed, a restaurant first and then a dish.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Dragon Noodle Bar", ((TextView) row(list, 0).findViewById(R.id.tv_fjct_name)).getText().toString());
        assertEquals("Beef Noodle Soup", ((TextView) row(list, 1).findViewById(R.id.tv_fjct_name)).getText().toString());
        row(list, 1).performClick();
        // Tapping the dish row opens its page with foodId "111".
        assertEquals("111", ListsTestSupport.started().getStringExtra("foodId"));

        longPressAndChoose(list, 0, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Beef Noodle Soup", ((TextView) row(list, 0).findViewById(R.id.tv_fjct_name)).getText().toString());
        // The deletion reached the server, whose history now holds one entry.
        assertEquals(1, ListsTestSupport.post(server, "/user/userHistory").getAsJsonArray("list").size());

        longPressAndChoose(list, 0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting all is done once both the server's list and the adapter are empty.
        waitFor(() -> ListsTestSupport.post(server, "/user/userHistory").getAsJsonArray("list").size() == 0
                && ((HistoryAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aFailedLoadEndsTheRefresh() {
        // With the server stopped the load fails, and the test waits for the refresh state to
        // return to None.
        server.stop();
        HistoryActivity activity = ListsTestSupport.open(HistoryActivity.class, null);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        await(() -> refresh.getState() == RefreshState.None);
    }
}
