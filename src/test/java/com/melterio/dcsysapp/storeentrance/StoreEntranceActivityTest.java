/*
 * Robolectric tests of the merchant login screen against a local API server. A correct password
 * must store the store session in MMKVUtils, post one StoreLoginEvent and open the store order
 * list. A wrong password must leave all of that unset. The test instance stays subscribed to the
 * default EventBus for each test and records every event's login type in storeEvents.
 */
package com.melterio.dcsysapp.storeentrance;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import base.eventbus.StoreLoginEvent;
import base.utils.MMKVUtils;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.storeentrancelist.StoreEntranceListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreEntranceActivityTest {
    private ApiServer server;
    /**
     * Filled by the EventBus callback. Each test starts with an empty list because JUnit builds a
     * new instance per test.
     */
    private final List<Integer> storeEvents = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // The default EventBus is process-wide, so a leftover registration would keep delivering
        // events to a finished test instance.
        EventBus.getDefault().unregister(this);
        server.stop();
        AppTestSupport.resetRouter();
    }

    @Subscribe
    public void onStoreLogin(StoreLoginEvent event) {
        storeEvents.add(event.getLoginType());
    }

    private StoreEntranceActivity logIn(String password) {
        // Always logs in as account shop1; only the password varies between tests.
        StoreEntranceActivity activity = Robolectric.buildActivity(StoreEntranceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("shop1");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void merchantLogsInAndTheStoreEntryOpensTheOrders() {
        StoreEntranceActivity activity = logIn("123456");
        // Finishing marks the end of the login flow, so the stored values are read only after it.
        waitFor(activity::isFinishing);
        // What the profile tab's store row and the order screens read.
        assertTrue(MMKVUtils.getStoreToken().length() > 10);
        assertEquals("1", MMKVUtils.getStoreId());
        assertEquals("Golden Dragon", MMKVUtils.getStoreName());
        assertEquals(1, MMKVUtils.getStoreOpen());
        assertEquals(15, MMKVUtils.getStoreDefaultTime());
        // Exactly one event must have been posted, with login type 1.
        assertEquals(List.of(1), storeEvents);
        Intent next = ListsTestSupport.started();
        assertEquals(StoreEntranceListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        StoreEntranceActivity activity = logIn("654321");
        // The login button becoming enabled again is taken as the sign that the refused request
        // has been handled, before the toast is read.
        waitFor(() -> activity.findViewById(R.id.btn_login).isEnabled());
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(MMKVUtils.getStoreToken()));
        assertTrue(storeEvents.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
