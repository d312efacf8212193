/*
 * Robolectric tests of the profile screen against a local ApiServer. They edit name, sex and email
 * through dialogs, pick and upload an avatar, and leave the screen before the avatar is saved.
 * setUp logs in through the ProfileTestSupport helpers, which returns the user id that
 * server.userField looks up. It then builds the screen through a controller so that one test can
 * destroy it. Each change is awaited on both the server record and the label, because the reply is
 * handled later on the main looper.
 */
package com.melterio.dcsysapp.userinfo;

import static com.melterio.dcsysapp.AppTestSupport.find;
import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.main.fragment.ProfileTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.utils.MMKVUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private ApiServer server;
    private String uid;
    /**
     * Kept so a test can drive the screen's lifecycle, not just read its views.
     */
    private ActivityController<UserInfoActivity> controller;
    private UserInfoActivity screen;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        uid = login();
        controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the screens the support helpers created, before the server goes away.
        destroyHosts();
        server.stop();
        AppTestSupport.resetRouter();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nameSexAndEmailAreSavedAndShown() {
        assertEquals("Demo User", text(R.id.tv_nicheng));
        click(screen, R.id.ll_nicheng);
        ((MaterialDialog) latestDialog()).getInputEditText().setText("Ann");
        confirm(latestDialog());
        waitFor(() -> "Ann".equals(server.userField(uid, "name")) && "Ann".equals(text(R.id.tv_nicheng)));

        click(screen, R.id.ll_xingbie);
        // Checking position 2 selects the third choice; the server then stores "2" and the label
        // reads Female.
        find(latestDialog().getWindow().getDecorView(), ListView.class).setItemChecked(2, true);
        confirm(latestDialog());
        waitFor(() -> "2".equals(server.userField(uid, "sex")) && "Female".equals(text(R.id.tv_xingbie)));

        click(screen, R.id.ll_youxiang);
        MaterialDialog mail = (MaterialDialog) latestDialog();
        // The email dialog shows the screen's email hint in its input.
        assertEquals(screen.getString(R.string.string_shuruyouxiang), mail.getInputEditText().getHint().toString());
        mail.getInputEditText().setText("ann@example.com");
        confirm(mail);
        waitFor(() -> "ann@example.com".equals(server.userField(uid, "email")) && "ann@example.com".equals(text(R.id.tv_youxiang)));
    }

    /** Picks an 8x8 PNG through the head row's picker, as if cropped there; returns the file. */
    private File pickAvatar() throws Exception {
        // Granted first, so the head row's click goes on to start the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.ll_head);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The result must come back under PictureConfig.CHOOSE_REQUEST for the screen to treat it
        // as a picked picture.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);

        File photo = new File(screen.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8x8 PNG, so the upload and the image load have actual bytes to work with.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and cut path point at the same file, so the cropped result is this photo.
        media.setCutPath(photo.getPath());
        // putIntentResult wraps the media list in the result intent that the picker would return.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        return photo;
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        File photo = pickAvatar();
        ImageView head = screen.findViewById(R.id.iv_head);
        // Waits both for the uploaded URL to be stored and for the image view to hold a loaded
        // bitmap.
        waitFor(() -> MMKVUtils.getHead().contains("/uploads/") && head.getDrawable() instanceof BitmapDrawable);
        String url = server.userField(uid, "head");
        assertEquals(url, MMKVUtils.getHead());
        // The bytes downloaded from the stored URL match the local file, showing the upload kept
        // the content unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void leavingBeforeTheAvatarIsSavedKeepsIt() throws Exception {
        pickAvatar();
        // Polls for up to 500 × 20 ms, about 10 s, until the upload request has reached the
        // server.
        for (int i = 0; i < 500 && server.requests("/common/uploadImage") == 0; i++) Thread.sleep(20); // its reply waits on the main looper
        synchronized (server) { // the server answers the profile update only after the screen is gone
            // The processing toast shows that the upload reply has been handled and the profile
            // update has been sent.
            waitFor(() -> screen.getString(R.string.string_zhengzaichuli).equals(ShadowToast.getTextOfLatestToast()));
            controller.pause().stop().destroy();
        }
        // After the screen is gone, the server's head and the stored head both hold the uploaded
        // URL.
        waitFor(() -> server.userField(uid, "head").contains("/uploads/") && server.userField(uid, "head").equals(MMKVUtils.getHead()));
    }
}
