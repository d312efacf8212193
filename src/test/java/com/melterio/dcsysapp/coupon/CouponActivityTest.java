/*
 * Checks the coupon screen's three tabs of unused, used and expired coupons against the seed
 * user's data on the test server. It then opens a coupon's dialog and reads its QR code. Each tab
 * is a fragment whose view is a list of shops, and each shop row holds its own inner list of
 * coupons. The helpers reach these lists through the fragment manager and by laying them out.
 * setUp logs in before the screen opens, so the lists load for that user.
 */
package com.melterio.dcsysapp.coupon;

import static com.melterio.dcsysapp.AppTestSupport.waitFor;
import static com.melterio.dcsysapp.ListsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melterio.dcsysapp.AppTestSupport;
import com.melterio.dcsysapp.ListsTestSupport;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentExpired;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentUnused;
import com.melterio.dcsysapp.coupon.fragment.CouponFragmentUsed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ListsTestSupport.login(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetRouter();
    }

    /**
     * Finds the tab's fragment by class and takes its root view as the list; a missing fragment
     * fails the test.
     */
    private static RecyclerView tab(CouponActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (RecyclerView) f.getView();
        }
        throw new AssertionError(type);
    }

    /** The coupons' names shown under the first shop of a tab. */
    private static String coupons(RecyclerView tab) {
        // Only the first shop of the tab is read, and each name is followed by ';', so two coupons
        // give "10% off;$5 off;".
        RecyclerView inner = row(tab, 0).findViewById(R.id.rv_youhuiquan2);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < inner.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(inner, i).findViewById(R.id.tv_quanguize)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void tabsListUnusedUsedExpiredAndACouponShowsItsQrCode() throws Exception {
        CouponActivity activity = ListsTestSupport.open(CouponActivity.class, null);
        RecyclerView unused = tab(activity, CouponFragmentUnused.class);
        RecyclerView used = tab(activity, CouponFragmentUsed.class);
        RecyclerView expired = tab(activity, CouponFragmentExpired.class);
        // Each tab loads from its own reply, so the test waits until all three show one shop.
        waitFor(() -> unused.getAdapter().getItemCount() == 1 && used.getAdapter().getItemCount() == 1
                && expired.getAdapter().getItemCount() == 1);
        assertEquals("10% off;$5 off;", coupons(unused));
        assertEquals("$5 off;", coupons(used));
        assertEquals("Free tiramisu;", coupons(expired));
        assertEquals("Napoli Pizza", ((TextView) row(expired, 0).findViewById(R.id.tv_quan_dianpu)).getText().toString());

        // Clicking the first coupon of the first unused shop opens its dialog.
        row(row(unused, 0).findViewById(R.id.rv_youhuiquan2), 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("CPN00000501", ((TextView) dialog.findViewById(R.id.tv_youhuiquan_number)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_youhuiquan_erweima)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an ARGB array for ZXing's luminance source. The
        // decoded text must be the share address carrying this coupon's number.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://info.coupon-share.example/index/share/coupon?coupon_number=CPN00000501", text);
    }
}
