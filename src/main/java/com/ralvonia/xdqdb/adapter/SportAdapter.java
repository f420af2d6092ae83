/*
 * Shows a RecyclerView list of mixed objects: header entries as a single image, and other entries
 * as an image with info text, both loaded with Glide. The layout resource id doubles as the view
 * type. getItemViewType picks it from the item's class, and onCreateViewHolder inflates it and
 * chooses the matching holder. Clicks go to a single OnItemClickListener, which each holder copies
 * when it is created.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.SportHeaderBean;
import com.ralvonia.xdqdb.mvp.bean.SportItemBean;

import java.util.List;

public class SportAdapter extends ListBaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Object> items;
    public OnItemClickListener mItemClickListener;

    /**
     * Returns the adapter so calls can be chained. Holders copy the listener when they are
     * constructed, so it must be set before views are created; holders built earlier keep the old
     * value.
     */
    public SportAdapter setmItemClickListener(OnItemClickListener mItemClickListener) { //给控件绑定点击事件
        this.mItemClickListener = mItemClickListener;
        return this;
    }

    public SportAdapter(Context context, List<Object> list){
        this.mContext=context;
        this.items=list;
        inflater=LayoutInflater.from(mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated as is.
        View view =inflater.inflate(viewType,parent,false);
        RecyclerView.ViewHolder holder;
        if(viewType==R.layout.item_sport_header){
            holder=new HeaderViewHolder(view,mItemClickListener);
        }else{
            holder=new EImageViewHolder(view,mItemClickListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a SportHeaderBean counts as a regular item and is later cast to
        // SportItemBean in onBindViewHolder.
        Object item = items.get(position);
        if(item instanceof SportHeaderBean){
            return R.layout.item_sport_header;
        }else{
            return R.layout.item_sport;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).bind((SportHeaderBean) items.get(position));
        }else{
            ((EImageViewHolder) holder).bind((SportItemBean) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private OnItemClickListener clickListener;
        public HeaderViewHolder(View view,OnItemClickListener mItemClickListener){
            super(view);
            imageView = view.findViewById(R.id.imSportHeader);
            clickListener = mItemClickListener;
            // For a header, only the image takes clicks, and the callback gets the clicked view
            // rather than a position.
            imageView.setOnClickListener(this);
        }

        public void bind(SportHeaderBean sportHeaderBean) {
            Glide.with(mContext).load(sportHeaderBean.getUrl()).into(imageView);
        }


        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // With no listener set, the click does nothing after the instrumentation call.
            if(clickListener!=null){
                clickListener.onHeaderClickListener(view);
            }
        }
    }

    private class EImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout linearLayout;
        private ImageView eImageView;
        private TextView textView;
        private OnItemClickListener clickListener;
        public EImageViewHolder(View view,OnItemClickListener mItemClickListener){
            super(view);
            linearLayout = view.findViewById(R.id.llSport);
            eImageView = view.findViewById(R.id.imSport);
            textView = view.findViewById(R.id.tvInfo);
            clickListener = mItemClickListener;
            // For a regular item, the whole llSport row is the click target.
            linearLayout.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if(clickListener!=null){
                clickListener.onItemClickListener(view);
            }
        }

        public void bind(SportItemBean sportItemBean) {
            textView.setText(sportItemBean.getInfo());
            Glide.with(mContext).load(sportItemBean.getUrl()).into(eImageView);
        }
    }

    /**
     * Both callbacks receive only the clicked view; no position or bean is passed.
     */
    public interface OnItemClickListener {
        void onHeaderClickListener(View view);
        void onItemClickListener(View view);
    }
}
