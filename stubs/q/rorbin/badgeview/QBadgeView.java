/* Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served on Maven Central): a red circle
   with the number in white, added to the target's parent overlay at the target's top-right corner;
   number 0 hides it. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private View target;
    private int number;
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG), fg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View.OnLayoutChangeListener relayout = (v, l, t, r, b, ol, ot, or, ob) -> place();

    public QBadgeView(Context context) {
        super(context);
        bg.setColor(0xFFE84E40);
        fg.setColor(0xFFFFFFFF);
        fg.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
        setVisibility(GONE);
    }

    public Badge bindTarget(View view) {
        if (view == target) return this;
        if (target != null) {
            target.removeOnLayoutChangeListener(relayout);
            if (target.getParent() instanceof ViewGroup) ((ViewGroup) target.getParent()).getOverlay().remove(this);
        }
        target = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).getOverlay().add(this);
        view.addOnLayoutChangeListener(relayout);
        place();
        return this;
    }

    /**
     * A negative number shows as text such as "-1". BadgeView draws a plain dot with no text for a
     * negative number.
     */
    private String text() { return number > 99 ? "99+" : String.valueOf(number); }

    private void place() {
        if (target == null) return;
        Paint.FontMetrics fm = fg.getFontMetrics();
        int h = (int) ((fm.descent - fm.ascent) * 1.4f);
        int w = Math.max(h, (int) (fg.measureText(text()) + h * 0.6f));
        int left = target.getRight() - w * 2 / 3, top = target.getTop() - h / 3;
        layout(left, top, left + w, top + h);
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    @Override public int getBadgeNumber() { return number; }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        fg.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        place();
        return this;
    }

    /**
     * The animate flag is ignored, so the badge just disappears. BadgeView's hide(true) plays a
     * dismiss animation before hiding.
     */
    @Override public void hide(boolean animate) { setBadgeNumber(0); }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, bg);
        Paint.FontMetrics fm = fg.getFontMetrics();
        canvas.drawText(text(), getWidth() / 2f, r - (fm.ascent + fm.descent) / 2, fg);
    }
}
