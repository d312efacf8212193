/*
 * Shows the photos picked for a review in a grid, followed by one extra cell that asks for more.
 * getItemCount and onBindViewHolder share one rule: the position equal to the list size is the add
 * cell, and it exists only while fewer than selectMax photos are held. A tap on the add cell goes
 * to the listener given at construction, and a tap on a photo goes to the optional item listener
 * with its current position.
 */
package com.melterio.dcsysapp.reviewedit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.dcsysapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos in a grid, followed by an "add" cell while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Keeps the caller's list object itself and calls no notify method, so the caller refreshes
     * the adapter after any change.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give four cells, and position 3 is the add cell; nine
        // photos give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean add = position == list.size();
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivPhoto.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Listeners are set again on every bind because a recycled holder may switch between
            // the add cell and a photo.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file when one exists, else the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.ivPhoto);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time rather than captured at bind time, so it still
                // matches after items move.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
