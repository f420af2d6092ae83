/*
 * Fills one grab-order row from a RecordsBean: amount, term, name with title, city, income, time,
 * age, house and car state, credit, a quality badge and a read mark. The price shows in orange
 * unless the loan status marks the order as taken, in which case it reads "已抢" on gray.
 * currentPosition is only stored and exposed for callers.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;

/**
 * Description : 首页 加载抢单 适配器
 */
public class HomeAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Stays -1 until a caller sets it; convert never reads it.
     */
    private int currentPosition = -1;

    public HomeAdapter(Context context) {
        super(R.layout.item_grabsingle);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
//        借款额度
        helper.setText(R.id.gs_money, item.getApply_amt() == null ? "" : item.getApply_amt());
//        借款期限
        helper.setText(R.id.gs_month, item.getLoan_term());
//        姓名 及性别
        int sex = item.getSex();
        String name = item.getCustomer_name();
        if (!TextUtils.isEmpty(name)) {
            // Keeps only the first character, then adds 先生 when sex is 1 and 女士 for any other
            // value.
            helper.setText(R.id.gs_name, String.format("%s%s", name.substring(0, 1), sex == 1 ? "先生" : "女士"));
        } else {
            helper.setText(R.id.gs_name, "");
        }
//        是否是优质单
        if (item.getQuality() == 1) {
            helper.setVisible(R.id.home_isGood, true);
        } else {
            helper.setVisible(R.id.home_isGood, false);
        }
//        所在城市
        if (item.getCity_name() != null && item.getCity_name().contains("-")) {
            // Shows the part after the first dash, so "A-B" and "A-B-C" both show "B".
            helper.setText(R.id.gs_city, item.getCity_name().split("-")[1]);
        } else {
            helper.setText(R.id.gs_city, item.getCity_name());
        }
//        月收入
        helper.setText(R.id.gs_yueInputMoney, item.getMonth_income());
//        申请时间
        helper.setText(R.id.gs_time, item.getApply_loan_time());
//        年龄
        helper.setText(R.id.gs_age, item.getAge() == null ? "" : item.getAge());
//        是否有房
        helper.setText(R.id.gs_isFang, "" + item.getHouse_state());
//        是否有车
        helper.setText(R.id.gs_isCar, "" + item.getCar_state());
//        判断价格是否 被抢
        if (TextUtils.isEmpty(item.getLoan_status())
                || (item.getLoan_status() == null || !item.getLoan_status().contains("已抢"))) {
            helper.setText(R.id.tvHomeMoney, item.getOrder_price());
            helper.setBackgroundRes(R.id.tvHomeMoney, R.drawable.shape_home_orange_bg_round);
        } else {
            helper.setText(R.id.tvHomeMoney, "已抢");
            helper.setBackgroundRes(R.id.tvHomeMoney, R.drawable.shape_home_gray_bg_round);
        }
//        是否已读
        if (item.isRead()) {
            helper.setVisible(R.id.image_isRead, true);
        } else {
            // INVISIBLE keeps the mark's space in the layout.
            helper.getView(R.id.image_isRead).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tvCredit, item.getCredit());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
