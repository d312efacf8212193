/* Stand-in for XUI's HorizontalProgressView (not served on Maven Central): a rounded bar filled to
   progress/100; startProgressAnimation jumps to the end value, reporting start, update and finish. */
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress, endProgress;
    private HorizontalProgressUpdateListener listener;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        // This stub reads none of the view's own XML attributes, so its colors and corner radius
        // are fixed, while XUI's view takes them from its styled attributes.
        super(context, attrs);
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = Math.max(0, Math.min(100, endProgress));
    }

    public void startProgressAnimation() {
        if (listener != null) listener.onHorizontalProgressStart(this);
        progress = endProgress;
        invalidate();
        if (listener != null) {
            listener.onHorizontalProgressUpdate(this, progress);
            listener.onHorizontalProgressFinished(this);
        }
    }

    public void setProgressViewUpdateListener(HorizontalProgressUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float l = getPaddingLeft(), t = getPaddingTop(), r = h / 2;
        paint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(l, t, l + w, t + h, r, r, paint);
        paint.setColor(0xFFFF9800);
        if (progress > 0) canvas.drawRoundRect(l, t, l + w * progress / 100f, t + h, r, r, paint);
    }

    public interface HorizontalProgressUpdateListener {
        void onHorizontalProgressStart(View view);

        void onHorizontalProgressUpdate(View view, float progress);

        void onHorizontalProgressFinished(View view);
    }
}
