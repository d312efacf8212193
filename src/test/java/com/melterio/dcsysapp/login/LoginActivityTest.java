/*
 * Drives the login screen under Robolectric against the local test ApiServer, covering code login,
 * password login, input checks, email-code mode and third-party sign-in. Each test gets a fresh
 * server and a registered Events subscriber. tearDown unregisters the subscriber, clears
 * Platform's test accounts, stops the server and resets the router. click() runs the main looper
 * after each tap so handlers posted by the click complete, while waitFor polls for results that
 * arrive from the server. The static passwordForm and passwordLogin helpers are public so other
 * screens' tests can reach a logged-in state the same way.
 */
package com.melterio.dcsysapp.login;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import base.eventbus.LoginEvent;
import base.utils.MMKVUtils;

import cn.sharesdk.framework.Platform;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.verificationcode.VerificationCodeActivity;
import com.zhouyou.http.EasyHttp;

import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Replaced in every setUp; tests ask it for the last code it issued and for how many requests
     * each path received.
     */
    private ApiServer server;
    /**
     * One subscriber per test instance; it is registered before any login, so every LoginEvent
     * posted during the test lands in seen.
     */
    private final Events events = new Events();

    /** The login events posted, with the token the app's requests carried at that moment. */
    public static class Events {
        /**
         * Each entry is "loginType:token", for example "1:abc", so one assertion checks both the
         * login type and the token in use.
         */
        public final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent e) {
            // The token is read from EasyHttp's common params at the moment the event is posted,
            // not from storage. An entry equal to "1:" plus MMKVUtils.getToken() therefore proves
            // the params were updated before the event went out; an unset param would give
            // "1:null".
            seen.add(e.getLoginType() + ":" + EasyHttp.getInstance().getCommonParams().urlParamsMap.get("token"));
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        // Removes accounts set with setTestAccount, so the sign-in test that expects no account
        // does not inherit one from another test.
        Platform.clearTestAccounts();
        server.stop();
        AppTestSupport.resetRouter();
    }

    static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        // Runs everything queued on the main looper, so work the click posted has happened before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Text watchers fire inside setText, which is why a button's enabled state can be asserted
     * right after type() without idling.
     */
    static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the login screen in password mode with the account and password typed in. */
    static LoginActivity passwordForm(String account, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to password mode; without this tap the login button requests a code
        // instead.
        click(a, R.id.tv_mima_denglu);
        type(a, R.id.et_username, account);
        type(a, R.id.et_password, password);
        return a;
    }

    /** Logs in through the login screen with a password; used by the account screens' tests. */
    public static void passwordLogin(String account, String password) {
        LoginActivity a = passwordForm(account, password);
        click(a, R.id.btn_login);
        // A successful login is detected by the activity finishing itself.
        waitFor(a::isFinishing);
    }

    @Test
    public void codeLoginCreatesTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "21234567");
        click(login, R.id.btn_login);
        // Waits for both conditions: the server has issued a code for this number, and the code
        // screen's intent is queued. peekNextStartedActivity leaves that intent in the queue for
        // the next line to take.
        waitFor(() -> server.lastCode("21234567") != null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        // The code screen reports that the code was sent to the phone.
        assertEquals(code.getString(R.string.string_yifasongdaoshouji), ((android.widget.TextView) code.findViewById(R.id.tv_status)).getText().toString());
        ((EditText) code.findViewById(R.id.verify_code_edit)).setText(server.lastCode("21234567"));
        // Entering the code is enough to submit it; no button is pressed.
        waitFor(code::isFinishing);

        assertTrue(login.isFinishing());
        // The expected generated name ends with the number's last four digits, 4567.
        assertEquals("User4567", MMKVUtils.getUserName());
        assertEquals("21234567", MMKVUtils.getPhone());
        // Exactly one event, of type 1, carrying the stored token.
        assertEquals(List.of("1:" + MMKVUtils.getToken()), events.seen);
    }

    @Test
    public void wrongPasswordShowsTheServerMessageThenTheRightOneLogsIn() {
        LoginActivity login = passwordForm("demo@example.com", "654321");
        click(login, R.id.btn_login);
        // The toast shows the server's own message text.
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        // The button is usable again after the failed attempt, which is what allows the second try
        // below.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.et_username, "21000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("21000000", MMKVUtils.getPhone());
        assertEquals("demo@example.com", MMKVUtils.getEmail());
        // Only one event: the failed attempt posted none.
        assertEquals(List.of("1:" + MMKVUtils.getToken()), events.seen);
    }

    @Test
    public void emptyOrMalformedInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In code mode, "12" is not enough to enable the button.
        type(login, R.id.et_username, "12");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        click(login, R.id.tv_mima_denglu);
        click(login, R.id.btn_login);
        // In password mode with no password, the tap is refused locally and the button stays
        // enabled.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.et_username, "abcd");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // "abcd" fails the phone-format check.
        assertEquals(login.getString(R.string.string_sjgeshicuowutip), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The sum of both request counts is zero, so none of the three attempts reached the
        // server.
        assertEquals(0, server.requests("/basic/login") + server.requests("/basic/verify"));
    }

    @Test
    public void emailCodeLoginTakesAnAddressAndCanBeRetriedAfterAFailedSend() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_qiehuan_denglu);
        // In email mode the username field expects an email address.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((EditText) login.findViewById(R.id.et_username)).getInputType());

        type(login, R.id.et_username, "demo@example.com");
        // Stopping the server makes sending the code fail.
        server.stop();
        click(login, R.id.btn_login);
        // The button becoming enabled again is the retry condition this test checks.
        waitFor(() -> login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void thirdPartySignInWithTheStandInAccountLogsIn() {
        // Sets the account that the "Wechat" sign-in returns: openid "wx-openid-7" and name "Wei".
        Platform.setTestAccount("Wechat", "wx-openid-7", "Wei", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_wechat);
        // Advances the main looper clock 200 ms so delayed sign-in callbacks run before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(login::isFinishing);
        assertEquals("Wei", MMKVUtils.getUserName());
        assertTrue(MMKVUtils.isLogin());
        assertEquals(List.of("1:" + MMKVUtils.getToken()), events.seen);
    }

    @Test
    public void thirdPartySignInWithoutAnAccountDoesNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No test account is set for this row.
        click(login, R.id.ll_google);
        // A full second of simulated time passes, and still nothing is finished, requested or
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertEquals(0, server.requests("/basic/thirdPartyLogin"));
        assertFalse(MMKVUtils.isLogin());
    }
}
