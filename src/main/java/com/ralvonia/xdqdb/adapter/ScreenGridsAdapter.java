/*
 * Backs one grid of filter options with checkbox cells and a position-to-selected map, which
 * ScreenAdapter's click handler reads and writes. getView draws each cell from the option's
 * checked flag and records true in the map for flagged options, so the map reflects the data only
 * after the cells have rendered.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选项网格适配器
 */
public class ScreenGridsAdapter extends BaseAdapter {
    private Context context;
    private List<ScreenItemBean.MultiBean.DataBeanX> list = new ArrayList<>();
    /**
     * Keyed by option index. It is public, so the grid click handler uses it both directly and
     * through getHasSelected.
     */
    public Map<Integer, Boolean> hasSelected = new HashMap<>();

    ScreenGridsAdapter screenGridAdapter;
    public ScreenGridsAdapter(Context context, List<ScreenItemBean.MultiBean.DataBeanX> list, int type) {
        this.list = list;
        this.context = context;
        this.screenGridAdapter = this;
        // Every index starts false; the type argument is not used.
        for (int i = 0; i < list.size(); i++) {
            hasSelected.put(i, false);
        }
    }

    public Map<Integer, Boolean> getHasSelected() {
        return hasSelected;
    }

    public void updateData(List<ScreenItemBean.MultiBean.DataBeanX> list) {
        // Sets false only for indices below the new list's size, then swaps in the list and
        // redraws.
        for (int i = 0; i < list.size(); i++) {
            hasSelected.put(i, false);
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  list == null ? 0 : list.size();
    }


    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_screen_none_table, viewGroup, false);
            holder.checkBox = convertView.findViewById(R.id.item_screen_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(list.get(position).getName());
        holder.checkBox.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        // A recycled cell may still show another option's state, so each cell is first reset to
        // unchecked with black text.
        holder.checkBox.setChecked(false);
        // A nonzero flag turns the cell white and checked and writes true to the map; getView
        // never writes false back.
        if (list != null && list.get(position).isChecked() != 0) {
            hasSelected.put(position, true);
            holder.checkBox.setChecked(hasSelected.get(position));
            holder.checkBox.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        }
        return convertView;
    }


    public final class ViewHolder {
        public CheckBox checkBox;
    }

}
