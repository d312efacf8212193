/* Stand-in for XUI's GuideCaseView (not served on Maven Central): show() lays a dimmed overlay with a
   clear hole over the focused view and the inflated custom layout on the activity's decor view; hide() removes it. */
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideCaseView extends FrameLayout {
    private final Activity activity;
    private final View focus;
    private final FocusShape shape;
    private final Path path = new Path();
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        focus = b.focus;
        shape = b.shape;
        setWillNotDraw(false);
        dim.setColor(0xB3000000);
        setClickable(true);
        if (b.closeOnTouch) setOnClickListener(v -> hide());
        if (b.layoutRes != 0) {
            View content = LayoutInflater.from(b.activity).inflate(b.layoutRes, this, false);
            addView(content);
            if (b.inflateListener != null) b.inflateListener.onViewInflated(content);
        }
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focus != null && focus.isShown()) {
            int[] f = new int[2], me = new int[2];
            focus.getLocationInWindow(f);
            getLocationInWindow(me);
            RectF r = new RectF(f[0] - me[0], f[1] - me[1], f[0] - me[0] + focus.getWidth(), f[1] - me[1] + focus.getHeight());
            if (shape == FocusShape.CIRCLE) {
                path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CCW);
            } else {
                float rad = 8 * getResources().getDisplayMetrics().density;
                path.addRoundRect(r, rad, rad, Path.Direction.CCW);
            }
        }
        canvas.drawPath(path, dim);
    }

    public static class Builder {
        private final Activity activity;
        private View focus;
        private int layoutRes;
        private OnViewInflateListener inflateListener;
        private FocusShape shape = FocusShape.CIRCLE;
        private boolean closeOnTouch = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) { focus = view; return this; }
        public Builder focusShape(FocusShape s) { shape = s; return this; }
        public Builder closeOnTouch(boolean close) { closeOnTouch = close; return this; }

        /* The overlay always spans the whole window. */
        public Builder fitWindowsAuto() { return this; }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            this.layoutRes = layoutRes;
            inflateListener = listener;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
