/* Stand-in for XUI's XUISimpleAdapter (not served on Maven Central): a list adapter of text rows. */
package com.xuexiang.xui.adapter.simple;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class XUISimpleAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;

    private XUISimpleAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public static XUISimpleAdapter create(Context context, String[] items) {
        return new XUISimpleAdapter(context, items);
    }

    @Override public int getCount() { return items.length; }
    @Override public String getItem(int position) { return items[position]; }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(15);
        tv.setText(items[position]);
        return tv;
    }
}
