/* Stand-in for XUI's CircleProgressView (not served on Maven Central): a ring filled to progress/100;
   startProgressAnimation jumps to the end value, reporting start, update and finish. */
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress, endProgress;
    private CircleProgressUpdateListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        // This stub reads none of the view's own XML attributes, so its colors and stroke width
        // are fixed, while XUI's view takes them from its styled attributes.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = Math.max(0, Math.min(100, endProgress));
    }

    public void startProgressAnimation() {
        if (listener != null) listener.onCircleProgressStart(this);
        progress = endProgress;
        invalidate();
        if (listener != null) {
            listener.onCircleProgressUpdate(this, progress);
            listener.onCircleProgressFinished(this);
        }
    }

    public void setProgressViewUpdateListener(CircleProgressUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight()) - stroke, l = (getWidth() - size) / 2, t = (getHeight() - size) / 2;
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(l, t, l + size, t + size, 0, 360, false, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawArc(l, t, l + size, t + size, -90, 360 * progress / 100f, false, paint);
    }

    public interface CircleProgressUpdateListener {
        void onCircleProgressStart(View view);

        void onCircleProgressUpdate(View view, float progress);

        void onCircleProgressFinished(View view);
    }
}
