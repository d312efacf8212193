package com.melterio.dcsysapp.message;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.webview.WebActivity;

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

        row(list, 0).performLongClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("New coupon", title(list, 0));
        assertEquals(2, ListsTestSupport.post(server, "/user/myMessage").getAsJsonArray("message_list").size());
    }
}
