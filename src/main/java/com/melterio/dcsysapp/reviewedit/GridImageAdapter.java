package com.melterio.dcsysapp.reviewedit;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos as square cells, followed by an "add" cell while fewer than the maximum are
 * picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final onAddPicClickListener addListener;
    private OnItemClickListener itemListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        int size = parent.getResources().getDisplayMetrics().widthPixels / 5;
        iv.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setPadding(4, 4, 4, 4);
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView iv = (ImageView) holder.itemView;
        if (position == list.size()) {
            iv.setImageResource(android.R.drawable.ic_input_add);
            iv.setOnClickListener(v -> addListener.onAddPicClick());
        } else {
            LocalMedia media = list.get(position);
            Glide.with(context).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(iv);
            iv.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
