/*
 * RecyclerView adapter for a grid of recharge amount tags, each showing its view item value. The
 * tag at currentPosition gets a blue background and white text, and all others get gray with black
 * text. Taps on a row go to the adapter's listener along with the row's position. The caller
 * updates currentPosition and then refreshes the list.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeMoneyAdapter extends RecyclerView.Adapter<RechargeMoneyAdapter.BaseViewHolder> {
    /**
     * The constructor replaces this empty list with the one passed in, which may be null.
     */
    private List<RechargeMoneyBean.ViewItemListBean> list = new ArrayList<>();
    private int currentPosition = -1;
    private Context context;

    public OnItemClickListener mItemClickListener;

    /**
     * Each holder keeps the listener set when it was created, so set it before the list is shown.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public RechargeMoneyAdapter(List<RechargeMoneyBean.ViewItemListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_money, parent, false), mItemClickListener);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.tvTag.setText(list.get(position).getView_item_value());

        // Both branches set the background and the text color, so recycled holders drop the old
        // selection.
        if (getCurrentPosition() == position) {
            holder.tvTag.setBackgroundResource(R.drawable.shape_screen_blue_bg_round);
            holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tvTag.setBackgroundResource(R.drawable.shape_screen_gray_bg_round);
            holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0.
        return list == null ? 0 : list.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTag;
        private RechargeMoneyAdapter.OnItemClickListener clickListener;

        public BaseViewHolder(View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.tvTag = itemView.findViewById(R.id.item_recharge);
            this.clickListener = mItemClickListener;
            // The whole row is clickable, not just the tag.
            itemView.setOnClickListener(this);
        }


        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (clickListener != null) {
                // getPosition gives the holder's position as laid out, e.g. 2 for the third tag.
                clickListener.onGridItemClick(v, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onGridItemClick(View v, int post);
    }

}
