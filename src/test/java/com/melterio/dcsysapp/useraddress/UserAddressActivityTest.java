/*
 * Robolectric test that takes a user's address list through add, edit, set-default and delete
 * against a local ApiServer, checking both the screen and the server's /address/getAddress list.
 * setUp fixes the current position in StaticUtils and gives LocationClient a test location;
 * tearDown resets both so later tests do not inherit them. saveForm chains the list, edit and map
 * screens by hand: it opens each screen from the intent the previous one started, and passes the
 * map's result back to the edit screen.
 */
package com.melterio.dcsysapp.useraddress;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.utils.StaticUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.useraddressedit.UserAddressEditActivity;
import com.melterio.dcsysapp.useraddressmap.UserAddressMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
        // The app's stored position; the test location below is a nearby point.
        StaticUtils.MY_LAT = -36.8485;
        StaticUtils.MY_LNG = 174.7633;
        BDLocation here = new BDLocation();
        here.setLatitude(-36.8500);
        here.setLongitude(174.7650);
        // The my-location button on the map uses this location instead of a real fix.
        LocationClient.setTestLocation(here);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        LocationClient.setTestLocation(null);
        StaticUtils.MY_LAT = 0.0;
        StaticUtils.MY_LNG = 0.0;
        AppTestSupport.resetRouter();
    }

    private JsonArray addresses() {
        // The server's addresses for the logged-in user, in the same order as the list rows.
        return ListsTestSupport.post(server, "/address/getAddress").getAsJsonArray("list");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Saves the form the list opened: a new name, and a place tapped on the map or the current location. */
    private void saveForm(String name, boolean byLocation) {
        // Opens the edit screen from the intent the list screen last started.
        UserAddressEditActivity edit = ListsTestSupport.open(UserAddressEditActivity.class, ListsTestSupport.started());
        ((EditText) edit.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_user_phone)).setText("21999999");
        {
            edit.findViewById(R.id.tv_address).performClick();
            // The address field starts the map for a result; the same intent is reused below to
            // deliver that result.
            Intent mapIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
            UserAddressMapActivity map = ListsTestSupport.open(UserAddressMapActivity.class, mapIntent);
            if (byLocation) {
                map.findViewById(R.id.fab_my_location).performClick();
            } else {
                View mapView = map.findViewById(R.id.baidu_map);
                long t = SystemClock.uptimeMillis();
                // A DOWN and an UP at the same time and point form a tap 30 px right of the map's
                // centre.
                float x = mapView.getWidth() / 2f + 30, y = mapView.getHeight() / 2f;
                mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
            TextView place = map.findViewById(R.id.tv_address);
            // Polled because the place name is filled in after a lookup, not during the tap.
            waitFor(() -> place.getText().toString().contains("Auckland"));
            map.findViewById(R.id.fab_confirm).performClick();
            // Hands the map's result to the edit screen as though the map had returned RESULT_OK.
            shadowOf(edit).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
            assertEquals(place.getText().toString(), text(edit.getWindow().getDecorView(), R.id.tv_address));
        }
        edit.findViewById(R.id.btn_save).performClick();
        // The edit screen finishes only after the save request succeeds.
        waitFor(edit::isFinishing);
    }

    @Test
    public void addEditMakeDefaultAndDeleteAnAddress() {
        ActivityController<UserAddressActivity> c = Robolectric.buildActivity(UserAddressActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_address);
        // The logged-in user starts with one address, which is the default.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Default address", text(row(list, 0), R.id.tv_default));

        c.get().findViewById(R.id.btn_add_address).performClick();
        saveForm("Ann", false);
        // Index 1 is the address just added, after the existing default.
        JsonObject added = addresses().get(1).getAsJsonObject();
        assertEquals("Ann", added.get("username").getAsString());
        // A non-empty lat shows that the map tap supplied coordinates.
        assertNotEquals("", added.get("lat").getAsString());
        // Pausing and resuming makes the list reload and pick up the new address.
        c.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Set as default", text(row(list, 1), R.id.tv_default));

        row(list, 1).findViewById(R.id.tv_edit).performClick();
        saveForm("Bob", true);
        assertEquals("Bob", addresses().get(1).getAsJsonObject().get("username").getAsString());
        // Saving by current location stores the test location's latitude, -36.85, within 1e-6.
        assertEquals(-36.85, addresses().get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-6);

        c.pause().resume();
        waitFor(() -> text(row(list, 1), R.id.tv_user_name).equals("Bob"));
        // Tapping the label makes row 1 the default; the server then reports is_default 1 for it.
        row(list, 1).findViewById(R.id.tv_default).performClick();
        waitFor(() -> text(row(list, 1), R.id.tv_default).equals("Default address"));
        assertEquals(1, addresses().get(1).getAsJsonObject().get("is_default").getAsInt());

        // Deleting the old default row 0 leaves only the edited address.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", addresses().get(0).getAsJsonObject().get("username").getAsString());
        assertEquals(1, addresses().size());
    }
}
