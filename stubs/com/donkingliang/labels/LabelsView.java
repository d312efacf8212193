/* Stand-in for LabelsView (com.donkingliang:labels, not served on Maven Central): a ViewGroup that
   lays TextView labels out in wrapping rows; single selection (tap selects, tap again deselects) unless
   another SelectType is set. */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    public interface LabelTextProvider<T> { CharSequence getLabelText(TextView label, int position, T data); }
    public interface OnLabelClickListener { void onLabelClick(TextView label, Object data, int position); }
    public interface OnLabelSelectChangeListener { void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position); }

    public enum SelectType { SINGLE, SINGLE_IRREVOCABLY, MULTI }

    private final List<Object> data = new ArrayList<>();
    /**
     * Defaults to SINGLE, and there is no NONE type. The library defaults to NONE, where a tap
     * selects nothing.
     */
    private SelectType selectType = SelectType.SINGLE;
    private int maxSelect;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectListener;
    private final int gap = dp(8);

    public LabelsView(Context context) { this(context, null); }
    /**
     * XML attributes go only to ViewGroup, so label text, colours, padding and spacing stay fixed.
     * The library reads these from its XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) { super(context, attrs); }

    private int dp(float v) { return Math.round(v * getResources().getDisplayMetrics().density); }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        data.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            T item = labels.get(i);
            TextView tv = new TextView(getContext());
            tv.setPadding(dp(10), dp(5), dp(10), dp(5));
            tv.setTextSize(14);
            tv.setTextColor(0xFF333333);
            tv.setBackground(background());
            data.add(item);
            final int pos = i;
            tv.setOnClickListener(v -> onLabelClick(tv, pos));
            addView(tv);
            tv.setText(provider == null ? String.valueOf(item) : provider.getLabelText(tv, i, item));
        }
    }

    private StateListDrawable background() {
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_selected}, shape(0x33FD9F09, 0xFFFD9F09));
        s.addState(new int[0], shape(0x00000000, 0xFFCCCCCC));
        return s;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(fill);
        g.setStroke(dp(1), stroke);
        g.setCornerRadius(dp(4));
        return g;
    }

    private void onLabelClick(TextView label, int pos) {
        boolean select = !label.isSelected();
        if (!select && selectType == SelectType.SINGLE_IRREVOCABLY) select = true;
        else if (select && selectType == SelectType.MULTI) {
            if (maxSelect > 0 && getSelectLabelDatas().size() >= maxSelect) select = false;
        } else if (select) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != pos && getChildAt(i).isSelected()) setSelect(i, false);
            }
        }
        if (select != label.isSelected()) setSelect(pos, select);
        if (clickListener != null) clickListener.onLabelClick(label, data.get(pos), pos);
    }

    private void setSelect(int pos, boolean select) {
        TextView tv = (TextView) getChildAt(pos);
        tv.setSelected(select);
        if (selectListener != null) selectListener.onLabelSelectChange(tv, data.get(pos), select, pos);
    }

    public void setSelectType(SelectType type) { selectType = type; }
    public void setMaxSelect(int max) { maxSelect = max; }

    public void setSelects(List<Integer> positions) {
        for (int p : positions) if (p < getChildCount()) setSelect(p, true);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).isSelected()) out.add((T) data.get(i));
        return out;
    }

    public void setOnLabelClickListener(OnLabelClickListener l) { clickListener = l; }
    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) { selectListener = l; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2
                : MeasureSpec.getSize(widthMeasureSpec);
        int inner = max - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowH = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            c.measure(MeasureSpec.makeMeasureSpec(Math.max(inner, 0), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + c.getMeasuredWidth() > inner) { x = 0; y += rowH + gap; rowH = 0; }
            x += c.getMeasuredWidth() + gap;
            rowH = Math.max(rowH, c.getMeasuredHeight());
            widest = Math.max(widest, x - gap);
        }
        int w = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(y + rowH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (x > 0 && x + c.getMeasuredWidth() > inner) { x = 0; y += rowH + gap; rowH = 0; }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + gap;
            rowH = Math.max(rowH, c.getMeasuredHeight());
        }
    }
}
