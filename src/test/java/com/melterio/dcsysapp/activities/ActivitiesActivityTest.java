/*
 * Opens ActivitiesActivity with no test server running. It checks that the action bar shows the
 * wodehuodong string and that the empty-list notice is visible.
 */
package com.melterio.dcsysapp.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {
    @After
    public void tearDown() throws Exception {
        // Resets ARouter and the click gates, because Robolectric gives the next test a new
        // Application.
        AppTestSupport.resetRouter();
    }

    @Test
    public void opensWithItsTitleAndEmptyNotice() {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        assertEquals(activity.getString(R.string.wodehuodong), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.emptyViewTv.getVisibility());
    }
}
