/* Stand-in for LinkageRecyclerView's LinkageSecondaryFooterViewHolder (not served on Maven Central). */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkageSecondaryFooterViewHolder extends RecyclerView.ViewHolder {
    public LinkageSecondaryFooterViewHolder(View itemView) { super(itemView); }
}
