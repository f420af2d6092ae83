/*
 * Fills one row of the order list: name, grab time formatted by DataUtils.getDate, amount in 万元,
 * term in months, and a status label chosen from the loan status code. Codes 1 to 3 show the
 * order_status view and use the toolbar color; 4 and 5 hide it and use gray.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.utils.DataUtils;

/**
 * 我的订单
 */
public class OderAdapter extends BaseQuickAdapter<OderBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public OderAdapter(Context context) {
        super(R.layout.item_orders);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OderBean.ListBean item) {
        helper.setText(R.id.tvOrderName, item.getCustomer_name());
        helper.setText(R.id.tvOrderData, DataUtils.getDate(item.getGrab_time()));
        // An amount of 5 displays as "5 万元".
        helper.setText(R.id.tvOrderMoney, item.getApply_amt() + " 万元");
        helper.setText(R.id.tvOrderMonth, item.getLoan_term() + " 个月");
        // Registers llBottom as a child view, so its taps reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.llBottom);
        // Any code outside 1–5 sets none of the three views, so a recycled row keeps whatever it
        // last showed.
        switch (item.getLoan_status()) {
            case 1:
                helper.setVisible(R.id.order_status, true);
                helper.setText(R.id.tvOrderType, "已发单");
                helper.setTextColor(R.id.tvOrderType, mContext.getResources().getColor(R.color.toolbar_background));
                break;
            case 2:
                helper.setVisible(R.id.order_status, true);
                helper.setText(R.id.tvOrderType, "审核中");
                helper.setTextColor(R.id.tvOrderType, mContext.getResources().getColor(R.color.toolbar_background));
                break;
            case 3:
                helper.setVisible(R.id.order_status, true);
                helper.setText(R.id.tvOrderType, "审核通过");
                helper.setTextColor(R.id.tvOrderType, mContext.getResources().getColor(R.color.toolbar_background));
                break;
            case 4:
                helper.setVisible(R.id.order_status, false);
                helper.setText(R.id.tvOrderType, "审核拒绝");
                helper.setTextColor(R.id.tvOrderType, mContext.getResources().getColor(R.color.gray));
                break;
            case 5:
                helper.setVisible(R.id.order_status, false);
                helper.setText(R.id.tvOrderType, "放款成功");
                helper.setTextColor(R.id.tvOrderType, mContext.getResources().getColor(R.color.gray));
                break;
        }

    }

}
