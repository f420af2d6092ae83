/*
 * RecyclerView adapter that shows a list of image URLs as cards. Glide loads each image into a
 * view that is half the screen wide and of random height. getItemViewType returns the card layout
 * id, and onCreateViewHolder inflates that id directly. Holders forward taps on the image to the
 * listener that was set on the adapter.
 */
package com.ralvonia.xdqdb.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.R;

import java.util.List;

public class FindAdapter extends ListBaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private Context mContext;

    public OnItemClickListener mItemClickListener;


    /**
     * Returns this for chaining. Set the listener before holders are created, because each holder
     * keeps the listener it was given at creation.
     */
    public FindAdapter setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        return this;
    }

    public FindAdapter(Context context, List<String> items) {
        mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it can be inflated as is.
        View view = inflater.inflate(viewType, parent, false);
        return new EImageViewHolder(view, mItemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_find_card;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EImageViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    private class EImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView eImageView;
        private FindAdapter.OnItemClickListener clickListener;

        public EImageViewHolder(View itemView, FindAdapter.OnItemClickListener mItemClickListener) {
            super(itemView);
            eImageView = itemView.findViewById(R.id.imFind);
            this.clickListener = mItemClickListener;
            eImageView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Passes the tapped view, not its position.
            if (clickListener != null) {
                clickListener.onItemClickListener(view);
            }
        }

        public void bind(String eImage) {
//            设置 imageview 的宽度为屏幕一半，高度随机
            int width = ((Activity) eImageView.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = eImageView.getLayoutParams();
            params.width = width / 2;
            // Height is picked anew on each bind, from 200 up to under 800 px; width on a 1080 px
            // screen would be 540 px.
            params.height = (int) (200 + Math.random() * 600);
            eImageView.setLayoutParams(params);

            Glide.with(mContext).load(eImage).into(eImageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view);
    }
}
