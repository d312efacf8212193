/*
 * Binds each message row: an icon chosen by message type, the title, creation time and content
 * texts, and a red dot for unread messages.
 */
package com.melterio.dcsysapp.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.dcsysapp.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.MessageListBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MessageListBean item) {
        // Type 1 loads ic_dianpu_black and types 2 and 0 load ic_xitong through Glide; any other
        // type loads nothing, so the ImageView keeps what it showed before.
        if (item.getMsg_type() == 1) {
            Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.ic_dianpu_black, null)).into((ImageView) helper.getView(R.id.iv_message));
        } else if (item.getMsg_type() == 2 || item.getMsg_type() == 0) {
            Glide.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.ic_xitong, null)).into((ImageView) helper.getView(R.id.iv_message));
        }
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_time, item.getCreate_time());
        helper.setText(R.id.tv_message_content, item.getContent());
        // Status 0 shows iv_red; any other status hides it as INVISIBLE, which keeps its space in
        // the row.
        if (item.getStatus() == 0) {
            helper.getView(R.id.iv_red).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_red).setVisibility(View.INVISIBLE);
        }
    }
}
