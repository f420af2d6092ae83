/*
 * Binds each trade record row: its purpose, its creation time formatted by DataUtils.getDate, and
 * its trade amount.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.RecordBean;
import com.ralvonia.xdqdb.utils.DataUtils;

public class RecordAdapter extends BaseQuickAdapter<RecordBean.list, BaseViewHolder> {
    private Context context;

    public RecordAdapter(Context context) {
        super(R.layout.item_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean.list item) {
        helper.setText(R.id.itm_rc_purpouse,item.getTrade_purpose());
        helper.setText(R.id.itm_rc_time, DataUtils.getDate(item.getCreate_time()));
        // Appends 借币 to the amount, so 50 shows as "50借币".
        helper.setText(R.id.itm_rc_amt, item.getTrade_amt() + "借币");

    }
}
