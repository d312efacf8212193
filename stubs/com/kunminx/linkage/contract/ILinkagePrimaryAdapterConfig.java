/* Stand-in for LinkageRecyclerView's ILinkagePrimaryAdapterConfig (not served on Maven Central): the
   app's layout and binding of the group-title list. */
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);
    int getLayoutId();
    int getRootViewId();
    int getGroupTitleViewId();
    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
