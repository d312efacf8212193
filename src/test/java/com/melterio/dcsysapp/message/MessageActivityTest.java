package com.melterio.dcsysapp.message;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.webview.WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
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

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_message_title)).getText().toString();
    }

    /** Deletes the first message through a long press, held and released; the release opens no page. */
    private static void deleteFirst(RecyclerView list) {
        View row = row(list, 0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ListsTestSupport.started());
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
    }

    @Test
    public void listsMessagesOpensALinkAndDeletesOne() {
        MessageActivity activity = ListsTestSupport.open(MessageActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_message);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("System notice", title(list, 0));

        row(list, 0).performClick();
        Intent web = ListsTestSupport.started();
        WebActivity page = ListsTestSupport.open(WebActivity.class, web);
        assertEquals(server.baseUrl() + "page/terms", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("System notice", page.TITLE);

        deleteFirst(list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("New coupon", title(list, 0));
        assertEquals(2, ListsTestSupport.post(server, "/user/myMessage").getAsJsonArray("message_list").size());
    }
}
