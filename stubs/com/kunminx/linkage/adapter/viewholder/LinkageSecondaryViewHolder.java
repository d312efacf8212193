/* Stand-in for LinkageRecyclerView's LinkageSecondaryViewHolder (not served on Maven Central). */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkageSecondaryViewHolder extends RecyclerView.ViewHolder {
    public LinkageSecondaryViewHolder(View itemView) { super(itemView); }

    public View getView(int id) { return itemView.findViewById(id); }
}
