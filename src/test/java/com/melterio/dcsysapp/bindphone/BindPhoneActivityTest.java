/*
 * Binds a phone number to an account logged in by email, using the screen's send-code and submit
 * buttons against the test server. Logging in afterwards with the new phone and the same password
 * must return the email account, which shows that the number was added to that account.
 */
package com.melterio.dcsysapp.bindphone;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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
public class BindPhoneActivityTest {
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
    public void bindAPhoneWithItsCode() {
        LoginActivityTest.passwordLogin("demo@example.com", "123456");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("21999999");
        bind.findViewById(R.id.bt_countdown).performClick();
        // The code arrives through a worker thread; waitFor runs the main looper until the server
        // has recorded a code for this number.
        waitFor(() -> server.lastCode("21999999") != null);
        ((EditText) bind.findViewById(R.id.et_verification)).setText(server.lastCode("21999999"));
        bind.findViewById(R.id.btn_register).performClick();
        // The screen finishes only after the bind reply is handled, so the saved phone can be
        // checked afterwards.
        waitFor(bind::isFinishing);
        assertEquals("21999999", MMKVUtils.getPhone());

        LoginActivityTest.passwordLogin("21999999", "123456");
        assertEquals("demo@example.com", MMKVUtils.getEmail());
    }
}
