/*
 * Tests the profile tab through the ProfileTestSupport helpers: host() opens the main screen on
 * that tab, and login() stores a session for the seeded demo user. The default Locale is captured
 * when the test instance is built and restored in tearDown, so a language change in one test
 * cannot carry into the next. destroyHosts runs before the server stops, so the profile tabs leave
 * the EventBus first.
 */
package com.melterio.dcsysapp.main.fragment;

import static com.melterio.dcsysapp.AppTestSupport.find;
import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.main.fragment.ProfileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginActivity;
import com.melterio.dcsysapp.main.MainActivity;
import com.melterio.dcsysapp.setting.SettingActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private ApiServer server;
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        destroyHosts();
        server.stop();
        AppTestSupport.resetRouter();
        Locale.setDefault(locale);
    }

    private static Intent next() {
        // Takes the next started intent off the queue, so each call returns a different one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedInUserSeesNameAndAvatar() {
        login();
        MainActivity host = host(null);
        assertEquals("Demo User", ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
        // For a logged-in user, the sign-in tip and the merchant row are hidden.
        assertEquals(View.GONE, host.findViewById(R.id.tv_sign_tips).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_shangjia).getVisibility());
        ImageView head = host.findViewById(R.id.iv_head);
        // The avatar is fetched exactly once and ends up as a bitmap in the view.
        waitFor(() -> server.requests("/img/head1.png") == 1 && head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void loggedOutTapOnRowNeedingLoginOpensLogin() {
        MainActivity host = host(null);
        assertEquals(host.getString(R.string.string_dianjidenglu), ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());

        // The wallet row needs a login, so a logged-out tap opens the login screen.
        click(host, R.id.ll_wallet);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The settings row opens without a login.
        click(host, R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void switchingToChineseReopensTheMainScreenInChinese() {
        String uid = login();
        MainActivity host = host(null);
        assertEquals("Settings", label(host.findViewById(android.R.id.content), R.id.ll_setting));

        click(host, R.id.ll_language);
        // Choice 0 in the language list is the one that leads to the label checked below.
        find(latestDialog().getWindow().getDecorView(), ListView.class).setItemChecked(0, true);
        confirm(latestDialog());

        assertTrue(host.isFinishing());
        // The main screen is rebuilt from the intent the old one started, then opened on its
        // profile tab.
        MainActivity main = host(next());
        assertEquals("设置", label(main.findViewById(android.R.id.content), R.id.ll_setting));
        // The choice is also saved on the server, as lang_id "2" for this user.
        waitFor(() -> "2".equals(server.userField(uid, "lang_id")));
    }
}
