/*
 * Binds each message entry into an item_message row: its title, its content and its creation time,
 * with the time formatted by DataUtils.getDate. Rows are filled through convert as the list binds
 * or rebinds them.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.MessageBean;
import com.ralvonia.xdqdb.utils.DataUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.list, BaseViewHolder> {
    private Context context;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.list item) {
        helper.setText(R.id.m_title,item.getMsg_title());
        helper.setText(R.id.m_time, DataUtils.getDate(item.getCreate_time()));
        helper.setText(R.id.m_content,item.getMsg_content());
    }
}
