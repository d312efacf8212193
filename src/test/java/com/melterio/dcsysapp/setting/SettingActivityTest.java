/*
 * Robolectric tests that drive the settings screen against a local API server started for each
 * test: the push switch, clearing the cache, the about screen and logging out. Each test builds
 * the activity and clicks views by id. It then checks the app's saved state in MMKVUtils, what the
 * server recorded, or both. Server effects are checked through waitFor because the replies arrive
 * off the main thread.
 */
package com.melterio.dcsysapp.setting;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.main.fragment.ProfileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.utils.MMKVUtils;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.about.AboutActivity;
import com.melterio.dcsysapp.main.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        destroyHosts();
        server.stop();
        AppTestSupport.resetRouter();
    }

    private static SettingActivity open() {
        // setup() moves the activity through create, start and resume, so its views exist and are
        // visible before a test clicks them.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(SettingActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void pushSwitchOffAndOnReachesTheServer() {
        String uid = login();
        SettingActivity setting = open();
        // The first click must set the server field allow_push_message to "0" and the local push
        // flag to false. The second click must set them back, so the test proves the switch
        // toggles in both directions.
        click(setting, R.id.btn_switch);
        waitFor(() -> "0".equals(server.userField(uid, "allow_push_message")));
        assertFalse(MMKVUtils.isPush());
        click(setting, R.id.btn_switch);
        waitFor(() -> "1".equals(server.userField(uid, "allow_push_message")));
        assertTrue(MMKVUtils.isPush());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // A 2048-byte file in a nested img folder of the cache dir must make the size label read
        // "2KB" (2048 / 1024 = 2), so files in sub-folders have to be counted.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = open();
        assertEquals("2KB", text(setting, R.id.tv_huancun));

        click(setting, R.id.ll_qinglihuancun);
        // The clear runs only after the confirmation dialog is accepted. Afterwards the label
        // reads "0B" and the file itself is gone.
        confirm(latestDialog());
        assertEquals("0B", text(setting, R.id.tv_huancun));
        assertFalse(cached.exists());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        SettingActivity setting = open();
        click(setting, R.id.ll_banben);
        // The click only records an intent, so that intent is replayed into a new AboutActivity to
        // read its labels.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("DCSys", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndTheProfileShowsLoggedOut() throws Exception {
        login();
        // Token and uid are captured before the logout so they can be replayed to the server
        // afterwards.
        String token = MMKVUtils.getToken(), uid = MMKVUtils.getUId();
        // The main screen is hosted before settings opens, so the same instance's profile views
        // can be checked after the logout without being rebuilt.
        MainActivity host = host(null);
        SettingActivity setting = open();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_sign_out).getVisibility());

        click(setting, R.id.btn_sign_out);
        confirm(latestDialog());
        assertTrue(setting.isFinishing());
        assertFalse(MMKVUtils.isLogin());
        assertEquals(host.getString(R.string.string_dianjidenglu), ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_sign_tips).getVisibility());

        waitFor(() -> server.requests("/basic/logout") == 1);
        // Replaying the old token and uid straight to the server must get a reply carrying code
        // 103, which ties the logout to the server side and not only to local state.
        try (InputStream in = new URL(server.baseUrl() + "setting/switchPushMessage?token=" + token + "&uid=" + uid).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":103"));
        }
    }
}
