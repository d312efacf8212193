/* Stand-in for XUI's XUIListPopup (not served on Maven Central): a popup holding a ListView over the given adapter. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class XUIListPopup<T> extends XUIPopup {
    private final BaseAdapter adapter;
    private ListView listView;

    public XUIListPopup(Context context, BaseAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    public XUIListPopup<T> create(int width, int height, AdapterView.OnItemClickListener listener) {
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(width);
        setHeight(height);
        return this;
    }

    public XUIListPopup<T> setHasDivider(boolean hasDivider) {
        listView.setDivider(hasDivider ? new ColorDrawable(Color.LTGRAY) : null);
        listView.setDividerHeight(hasDivider ? 1 : 0);
        return this;
    }
}
