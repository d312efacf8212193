/* Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served on Maven Central): a View
   drawing 5 stars; once a listener is set, a touch sets a whole-star rating
   and reports it with fromUser=true (bars without a listener only show their rating). */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener { void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser); }

    private static final int STARS = 5;
    private float rating;
    private OnRatingBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) { this(context, null); }
    /**
     * The AttributeSet goes only to View, so this stub always draws five fixed-colour stars. The
     * real SimpleRatingBar reads its star count, colours and step size from these attributes.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public float getRating() { return rating; }
    public void setRating(float rating) { change(rating, false); }
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener l) { listener = l; }

    private void change(float r, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, r));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, rating, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || listener == null || getWidth() == 0) return false; // without a listener it only shows a rating
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP) {
            // Touches always round up to a whole star here, so touching the first fifth of the
            // content width gives 1. The real bar rounds to its configured step size, which can be
            // fractional.
            float r = (float) Math.ceil(Math.max(0, e.getX() - getPaddingLeft()) * STARS / (getWidth() - getPaddingLeft() - getPaddingRight()));
            if (r != rating || e.getAction() == MotionEvent.ACTION_UP) change(r, true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + w * i + w / 2, cy = getPaddingTop() + h / 2, R = size * 0.48f;
            star.reset();
            for (int k = 0; k < 10; k++) {
                double a = -Math.PI / 2 + k * Math.PI / 5;
                float rr = k % 2 == 0 ? R : R * 0.45f;
                float px = cx + (float) (rr * Math.cos(a)), py = cy + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            float fill = Math.max(0, Math.min(1, rating - i));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - R, cy - R, cx - R + 2 * R * fill, cy + R);
                paint.setColor(0xFFFD9F09);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
