/* Stand-in for XQRCode (not served on Maven Central): QR images made and read with ZXing; the camera
   scan is a device, so startScan opens the stand-in capture screen, which returns no result. */
package com.xuexiang.xqrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.util.EnumMap;
import java.util.Map;

public final class XQRCode {
    private static final int SIZE = 400;

    public static void startScan(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    public static void analyzeQRCode(String path, QRCodeAnalyzeUtils.AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String text = null;
        if (bitmap != null) {
            try {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
            } catch (Exception ignored) {
            }
        }
        if (text != null) callback.onAnalyzeSuccess(bitmap, text);
        else callback.onAnalyzeFailed();
    }

    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) pixels[y * SIZE + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            Bitmap qr = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            qr.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            if (logo != null) {
                int s = SIZE / 5, o = (SIZE - s) / 2;
                new Canvas(qr).drawBitmap(logo, null, new Rect(o, o, o + s, o + s), null);
            }
            return qr;
        } catch (Exception e) {
            return null;
        }
    }
}
