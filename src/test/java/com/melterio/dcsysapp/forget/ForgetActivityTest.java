package com.melterio.dcsysapp.forget;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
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

    /** Resets the password on the tab of the given fragment type, then logs in with the new one. */
    private void reset(Class<?> tab, int accountField, String account, String newPassword) {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View page = forget.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get().getView();
        ((EditText) page.findViewById(accountField)).setText(account);
        page.findViewById(R.id.bt_countdown).performClick();
        waitFor(() -> server.lastCode(account) != null);
        ((EditText) page.findViewById(R.id.et_verification)).setText(server.lastCode(account));
        ((EditText) page.findViewById(R.id.et_password)).setText(newPassword);
        ((EditText) page.findViewById(R.id.et_password2)).setText(newPassword);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_register).performClick();
        waitFor(forget::isFinishing);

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
}
