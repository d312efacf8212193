/*
 * Robolectric tests of the splash screen: the privacy dialog shown on first start, what its back
 * and agree buttons and its link do, and which server a later start keeps after a heartbeat
 * request. Consent is stored in MMKVUtils under PRIVACY. When it is true the dialog is skipped and
 * the heartbeat path runs instead. Two tests point the static HttpUrl.BASE_URL3 at a local
 * address, so the saved base URL shows which server was chosen.
 */
package com.melterio.dcsysapp.splash;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;


import base.http.HttpUrl;
import base.utils.MMKVUtils;
import base.utils.StringUnicode;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.MainActivity;
import com.melterio.dcsysapp.webview.WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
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

    private SplashActivity start() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the main looper's clock two seconds ahead, so work the splash posts with a delay
        // has run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    /**
     * Fails the test unless the most recent dialog exists and is still showing.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy dialog shows", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartShowsPrivacyDialogAndBackClosesTheApp() {
        SplashActivity splash = start();
        Dialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains(splash.getString(R.string.string_yinsi_tip4)));

        dialog.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // With no consent given the flag reads false, so backing out stores no grant.
        assertEquals(false, MMKVUtils.decodeBool(MMKVUtils.PRIVACY));
    }

    @Test
    public void agreeStoresTheGrantAndOpensTheMainScreen() {
        SplashActivity splash = start();
        privacyDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKVUtils.decodeBool(MMKVUtils.PRIVACY));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensThePolicyInTheWebScreen() {
        SplashActivity splash = start();
        TextView content = privacyDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The policy text must hold exactly one clickable span. Its onClick is called directly
        // instead of tapping at the link's position.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // The URL field is compared after passing through unicodeToString. The WebView shadow then
        // confirms that the same address was the one actually loaded.
        assertEquals(HttpUrl.PRIVACY_URL, StringUnicode.unicodeToString(web.URL));
        assertEquals(HttpUrl.PRIVACY_URL, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void laterStartSkipsTheDialogAndKeepsTheServerThatAnswers() {
        MMKVUtils.encode(MMKVUtils.PRIVACY, true);
        HttpUrl.BASE_URL3 = "http://127.0.0.1:3/";
        // Unlike start(), nothing is idled here first, so the heartbeat request can be awaited on
        // the server before the clock is moved.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> server.requests("/index/heartbeat") > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the test server answering the heartbeat, the saved base URL stays BASE_URL and the
        // third address is not adopted.
        assertEquals(HttpUrl.BASE_URL, MMKVUtils.getBaseSaveUrl());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void heartbeatFailureSwitchesToTheThirdServer() {
        MMKVUtils.encode(MMKVUtils.PRIVACY, true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Marks the active network as validated, so when the heartbeat is sent the only thing
        // missing is the stopped server.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server.stop();
        HttpUrl.BASE_URL3 = "http://127.0.0.1:3/";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The failed heartbeat must end with BASE_URL3 saved as the base URL. waitFor polls until
        // that write lands.
        waitFor(() -> HttpUrl.BASE_URL3.equals(MMKVUtils.getBaseSaveUrl()));
    }
}
