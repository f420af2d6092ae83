/*
 * Supplies the grid rows for a list of icon beans. Each row view is inflated once and reused
 * through a ViewHolder stored in its tag, then refilled on every getView with the icon, name and a
 * dimmed or full look.
 */
package com.ralvonia.xdqdb.ui.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;

import java.util.List;

/**
 * Icon grid of the order detail header: each cell shows an icon and its name, greyed while the
 * icon has no page url (locked until the order is grabbed).
 */
public class ProductDetailsAdapter extends BaseAdapter {

    private List<ProductDetailsBean.IconListBean> data;
    private Context context;

    public ProductDetailsAdapter(List<ProductDetailsBean.IconListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid. getItem does not check for null, but the grid asks
        // only for positions below getCount.
        return data == null ? 0 : data.size();
    }

    @Override
    public ProductDetailsBean.IconListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are inflated only when no recycled view is offered. The holder in the tag saves
        // repeated findViewById calls on reuse.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_details_icon, parent, false);
            vh.imageView = convertView.findViewById(R.id.imPdIcon);
            vh.textView = convertView.findViewById(R.id.tvPdIconName);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProductDetailsBean.IconListBean bean = getItem(position);
        // An empty icon url sets the placeholder directly instead of starting a Glide load.
        if (TextUtils.isEmpty(bean.getIcon())) {
            vh.imageView.setImageResource(R.drawable.shape_pd_icon_placeholder);
        } else {
            Glide.with(context).load(bean.getIcon()).placeholder(R.drawable.shape_pd_icon_placeholder).into(vh.imageView);
        }
        vh.textView.setText(bean.getName());
        // Alpha and text colour are set for both states on every bind, because a recycled row
        // would otherwise keep the dimmed or full look of the item it showed before.
        boolean locked = TextUtils.isEmpty(bean.getUrl());
        vh.imageView.setAlpha(locked ? 0.4f : 1f);
        vh.textView.setTextColor(context.getResources().getColor(locked ? R.color.gray : R.color.text_black));
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
