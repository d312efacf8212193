/*
 * Robolectric tests of the forgotten-password screen against a local API server, for both its
 * phone and its email tab. A helper fills a tab with the account, the verification code the server
 * issued and the new password twice; the reset tests then submit, wait for the screen to finish
 * and log in with the new password. A third test submits both tabs and destroys the screen before
 * the server answers, then checks the toast of the answer.
 */
package com.melterio.dcsysapp.forget;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import base.utils.MMKVUtils;

import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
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

    /** Types the account, the code the server sends it and a new password twice into the tab of the given fragment type. */
    private View fill(ForgetActivity forget, Class<?> tab, int accountField, String account, String newPassword) {
        // Each tab is its own fragment, found by type among the activity's fragments.
        View page = forget.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get().getView();
        ((EditText) page.findViewById(accountField)).setText(account);
        page.findViewById(R.id.bt_countdown).performClick();
        // The code sent is read back from the server once it has recorded one for this account.
        waitFor(() -> server.lastCode(account) != null);
        ((EditText) page.findViewById(R.id.et_verification)).setText(server.lastCode(account));
        ((EditText) page.findViewById(R.id.et_password)).setText(newPassword);
        ((EditText) page.findViewById(R.id.et_password2)).setText(newPassword);
        // Runs the posted work from the typing before the page is used.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Resets the password on the tab of the given fragment type, then logs in with the new one. */
    private void reset(Class<?> tab, int accountField, String account, String newPassword) {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        fill(forget, tab, accountField, account, newPassword).findViewById(R.id.btn_register).performClick();
        // A successful reset finishes the screen.
        waitFor(forget::isFinishing);

        // Success is proved by logging in with the new password and seeing the logged-in flag in
        // MMKV.
        LoginActivityTest.passwordLogin(account, newPassword);
        assertTrue(MMKVUtils.isLogin());
    }

    @Test
    public void resetByPhoneThenLogInWithTheNewPassword() {
        reset(ForgetPhoneFragment.class, R.id.et_phone_number, "21000000", "abcdef");
    }

    @Test
    public void resetByEmailThenLogInWithTheNewPassword() {
        reset(ForgetEmailFragment.class, R.id.et_email, "demo@example.com", "qwerty");
    }

    @Test
    public void leavingBeforeTheResetIsAnsweredShowsTheAnswer() {
        for (String code : new String[]{null, "x"}) { // the codes sent, then a wrong one
            ActivityController<ForgetActivity> c = Robolectric.buildActivity(ForgetActivity.class).setup();
            int shown = ShadowToast.shownToastCount();
            // Both tabs are filled on one screen, each requesting its own code.
            View[] pages = {fill(c.get(), ForgetPhoneFragment.class, R.id.et_phone_number, "21000000", "abcdef"),
                    fill(c.get(), ForgetEmailFragment.class, R.id.et_email, "demo@example.com", "qwerty")};
            waitFor(() -> ShadowToast.shownToastCount() == shown + 2); // "code sent", twice
            synchronized (server) { // the server answers only after the screen is gone
                for (View page : pages) {
                    // With a null code the fields keep the codes sent; "x" replaces them with a
                    // wrong one.
                    if (code != null) ((EditText) page.findViewById(R.id.et_verification)).setText(code);
                    page.findViewById(R.id.btn_register).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                c.pause().stop().destroy();
            }
            // Two more toasts, one per tab, come from answers that arrive after the screen is
            // destroyed.
            waitFor(() -> ShadowToast.shownToastCount() == shown + 4);
            // Correct codes end with the string_editsuccesstip toast and the wrong code with the
            // server's message.
            assertEquals(code == null ? c.get().getString(R.string.string_editsuccesstip) : "Verification code is wrong", ShadowToast.getTextOfLatestToast());
        }
    }
}
