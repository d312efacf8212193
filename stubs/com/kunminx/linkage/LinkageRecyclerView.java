/* Stand-in for LinkageRecyclerView (com.kunminx.linkage, not served on Maven Central): a LinearLayout with
   the group titles on the left and the headers/items (linear layout only) on the right, kept in step:
   tapping a group scrolls to its header, scrolling the right list selects the group in view. */
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {
    private static final int HEADER = 0, ITEM = 1, FOOTER = 2;
    private final RecyclerView primary, secondary;
    private final LinearLayoutManager primaryLm, secondaryLm;
    private RecyclerView.Adapter<?> secondaryAdapter;
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private int[] groupOf = new int[0];
    private int selected;

    public LinkageRecyclerView(Context context) { this(context, null); }
    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        secondary = new RecyclerView(context);
        primary.setLayoutManager(primaryLm = new LinearLayoutManager(context));
        secondary.setLayoutManager(secondaryLm = new LinearLayoutManager(context));
        addView(primary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(secondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // A scroll that starts while the list is idle, such as one from a group tap, is
                // skipped here.
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return; // moved by a group tap, not the user
                int first = secondaryLm.findFirstVisibleItemPosition();
                if (first >= 0 && first < groupOf.length && groupOf[first] >= 0) select(groupOf[first], false);
            }
        });
    }

    public RecyclerView.Adapter<?> getSecondaryAdapter() { return secondaryAdapter; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { return !isEnabled() || super.dispatchTouchEvent(ev); }

    private void select(int group, boolean scroll) {
        if (group != selected) {
            int old = selected;
            selected = group;
            primary.getAdapter().notifyItemChanged(old);
            primary.getAdapter().notifyItemChanged(group);
            primaryLm.scrollToPosition(group);
        }
        if (scroll) secondaryLm.scrollToPositionWithOffset(headerPositions.get(group), 0);
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<? extends BaseGroupedItem<T>> items,
            ILinkagePrimaryAdapterConfig primaryConfig, ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        Context ctx = getContext();
        primaryConfig.setContext(ctx);
        secondaryConfig.setContext(ctx);
        groups.clear();
        headerPositions.clear();
        selected = 0;
        groupOf = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groups.add(items.get(i).header);
                headerPositions.add(i);
            }
            groupOf[i] = groups.size() - 1;
        }
        primary.setAdapter(new RecyclerView.Adapter<LinkagePrimaryViewHolder>() {
            @Override public int getItemCount() { return groups.size(); }
            @NonNull @Override public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View v = LayoutInflater.from(ctx).inflate(primaryConfig.getLayoutId(), parent, false);
                LinkagePrimaryViewHolder h = new LinkagePrimaryViewHolder(v, primaryConfig.getGroupTitleViewId());
                View root = v.findViewById(primaryConfig.getRootViewId());
                (root != null ? root : v).setOnClickListener(view -> {
                    int pos = h.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    select(pos, true);
                    primaryConfig.onItemClick(h, view, groups.get(pos));
                });
                return h;
            }
            @Override public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder h, int pos) {
                primaryConfig.onBindViewHolder(h, pos == selected, groups.get(pos));
            }
        });
        boolean footer = secondaryConfig.getFooterLayoutId() != 0;
        secondaryAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public int getItemCount() { return items.size() + (footer ? 1 : 0); }
            @Override public int getItemViewType(int pos) {
                return pos == items.size() ? FOOTER : items.get(pos).isHeader ? HEADER : ITEM;
            }
            @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                LayoutInflater inf = LayoutInflater.from(ctx);
                if (type == HEADER) return new LinkageSecondaryHeaderViewHolder(inf.inflate(secondaryConfig.getHeaderLayoutId(), parent, false));
                if (type == FOOTER) return new LinkageSecondaryFooterViewHolder(inf.inflate(secondaryConfig.getFooterLayoutId(), parent, false));
                // getGridLayoutId and getSpanCountOfGridMode are never called, so items always use
                // the linear layout. The library can also lay items out in a grid.
                return new LinkageSecondaryViewHolder(inf.inflate(secondaryConfig.getLinearLayoutId(), parent, false));
            }
            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int pos) {
                if (h instanceof LinkageSecondaryFooterViewHolder) secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) h, null);
                else if (h instanceof LinkageSecondaryHeaderViewHolder) secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) h, items.get(pos));
                else secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) h, items.get(pos));
            }
        };
        secondary.setAdapter(secondaryAdapter);
    }
}
