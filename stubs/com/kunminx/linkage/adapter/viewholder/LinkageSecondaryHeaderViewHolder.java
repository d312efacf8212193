/* Stand-in for LinkageRecyclerView's LinkageSecondaryHeaderViewHolder (not served on Maven Central). */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkageSecondaryHeaderViewHolder extends RecyclerView.ViewHolder {
    public LinkageSecondaryHeaderViewHolder(View itemView) { super(itemView); }

    public View getView(int id) { return itemView.findViewById(id); }
}
