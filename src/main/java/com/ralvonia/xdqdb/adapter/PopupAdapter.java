/*
 * ListView adapter that lists PopupBean names in item_popup rows. The row at currentPosition is
 * colored lanse and all others text_black. setCurrentPosition does not refresh the list, so
 * callers must call notifyDataSetChanged afterwards.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.PopupBean;

import java.util.List;

public class PopupAdapter extends BaseAdapter {

    private Context context;
    private List<PopupBean> data;
    /**
     * -1 means no row is highlighted.
     */
    private int currentPosition = -1;

    public PopupAdapter(Context context, List<PopupBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the PopupBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only new rows inflate the layout and cache their TextView in the tag; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            vh   = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup, null);
            vh.textview = convertView.findViewById(R.id.tvPopupContent);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (getCurrentPosition() == 0) {
            vh.textview.setTextColor(context.getResources().getColor(R.color.lanse));
        }
        // A color is set in both branches, so a recycled row never keeps another row's highlight.
        if (getCurrentPosition() == position) {
            vh.textview.setTextColor(context.getResources().getColor(R.color.lanse));
        } else {
            vh.textview.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        vh.textview.setText(data.get(position).getName());
        return convertView;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private static class ViewHolder {
        TextView textview;
    }
}
