/* Stand-in for XUI's MaterialSpinner (not served on Maven Central): a TextView showing the selected
 * item; a tap opens a drop-down list (ListPopupWindow) of the items, and picking one selects it and
 * tells the listener. */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.List;

public class MaterialSpinner extends AppCompatTextView {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private List<?> items = List.of();
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            ListPopupWindow popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            popup.setOnItemClickListener((parent, view, position, id) -> {
                popup.dismiss();
                setText(String.valueOf(items.get(position)));
                if (listener != null) listener.onItemSelected(this, position, id, items.get(position));
            });
            popup.show();
        });
    }

    public <T> void setItems(T... items) {
        this.items = Arrays.asList(items);
        setText(items.length > 0 ? String.valueOf(items[0]) : "");
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
