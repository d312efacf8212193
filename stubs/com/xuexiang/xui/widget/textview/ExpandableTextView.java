/* Stand-in for XUI's ExpandableTextView (not served on Maven Central): a vertical LinearLayout whose
   layout children are the text view (id "expandable_text") and the toggle button (id "expand_collapse");
   the button switches the text between 8 lines and full length. */
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 8;
    private TextView textView;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View t = child("expandable_text");
        if (t instanceof TextView) textView = (TextView) t;
        for (int i = 0; textView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) textView = (TextView) getChildAt(i);
        }
        View toggle = child("expand_collapse");
        if (toggle != null) toggle.setOnClickListener(v -> {
            expanded = !expanded;
            if (textView != null) textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
        if (textView != null) textView.setMaxLines(COLLAPSED_LINES);
    }

    public void setText(CharSequence text) {
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView, 0);
        }
        textView.setText(text);
    }

}
