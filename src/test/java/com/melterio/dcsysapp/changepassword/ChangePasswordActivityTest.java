/*
 * Changes the seed account's password through ChangePasswordActivity and checks what follows. The
 * user is logged out, the token common parameter is emptied, LoginActivity is started, and the new
 * password then logs in. On the way it also checks the empty-field error on the old-password
 * input.
 */
package com.melterio.dcsysapp.changepassword;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import base.utils.MMKVUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginActivity;
import com.melterio.dcsysapp.login.LoginActivityTest;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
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

    @Test
    public void changeThePasswordLogsOutAndOpensTheLoginScreen() {
        LoginActivityTest.passwordLogin("21000000", "123456");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText old = change.findViewById(R.id.et_old_password);
        // Typing a character and then clearing it makes the input report its empty error, which is
        // read from its TextInputLayout.
        old.setText("1");
        old.setText("");
        assertEquals("The password cannot be empty", ((TextInputLayout) change.findViewById(R.id.til_old_password)).getError().toString());
        old.setText("123456");
        ((EditText) change.findViewById(R.id.et_password)).setText("abcdef");
        ((EditText) change.findViewById(R.id.et_password2)).setText("abcdef");
        change.findViewById(R.id.btn_register).performClick();
        // Finishing marks that the request's reply was handled, and the checks below depend on
        // that.
        waitFor(change::isFinishing);

        assertFalse(MMKVUtils.isLogin());
        assertEquals("", EasyHttp.getInstance().getCommonParams().urlParamsMap.get("token"));
        // getNextStartedActivity returns the login intent that the screen started after logging
        // out.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password confirms that the server saved it.
        LoginActivityTest.passwordLogin("21000000", "abcdef");
    }
}
