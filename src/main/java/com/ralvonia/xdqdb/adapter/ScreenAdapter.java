/*
 * Shows a filter screen as a list that mixes title rows (type 1) and grids of option checkboxes
 * (type 2). In each grid, option 0 is a default that excludes all the others. A grid click updates
 * the ScreenGridsAdapter position-to-selected map and the checked flags on every outer row with
 * the same type and code, then refreshes the whole list. Every bind of a grid row saves the codes
 * of its checked options through SharedHelper under its type key, so the stored strings follow the
 * most recently rendered state.
 */
package com.ralvonia.xdqdb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.MyGridView;

import java.util.List;

/**
 * Each MultiBean's getItemType value picks the layout registered in the constructor and the branch
 * taken in convert.
 */
public class ScreenAdapter extends BaseMultiItemQuickAdapter<ScreenItemBean.MultiBean, BaseViewHolder> {
    private Context context;
    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener;

    public ScreenAdapter(Context context, List<ScreenItemBean.MultiBean> data) {
        super(data);
        this.context = context;
        // These codes must match the case labels in convert; for an item with any other type,
        // convert does nothing.
        addItemType(1, R.layout.item_screen_default_lable);
        addItemType(2, R.layout.item_screen_default_grid);
    }
    //扩展可添加条目types 修改这里即可
    @Override
    protected void convert(BaseViewHolder helper, final ScreenItemBean.MultiBean item) {
        switch (item.getItemType()) {
            case 1://默认筛选项的名称
                helper.setText(R.id.tvScreenTitle,item.getName());
                // Registers the title with the base adapter's item-child click mechanism, so
                // whoever set that listener on this adapter handles the title click.
                helper.addOnClickListener(R.id.tvScreenTitle);
                break;
            case 2://默认筛选项
                MyGridView gridView = helper.getView(R.id.item_screen_none_table);
                final List<ScreenItemBean.MultiBean.DataBeanX> dataBeanXList = item.getData();
                // A new grid adapter is built on every bind, so its map starts all false and is
                // refilled from the DataBeanX checked flags as cells render. Selection that must
                // survive a refresh has to be stored in those flags, not in the map.
                final ScreenGridsAdapter adapter = new ScreenGridsAdapter(context, dataBeanXList, helper.getItemViewType());
                gridView.setAdapter(adapter);
                String credit_grade = "";
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                        VdsAgent.onItemClick(this, adapterView, view, position, l);
                        // The tag is the ViewHolder that ScreenGridsAdapter.getView attached to
                        // the cell.
                        ScreenGridsAdapter.ViewHolder holder = (ScreenGridsAdapter.ViewHolder) view.getTag();
                        holder.checkBox.toggle();
                        // hasSelected and getHasSelected() are the same map, so the paired puts
                        // below each write the same entry.
                        adapter.getHasSelected().put(position, holder.checkBox.isChecked());
                        // Marks the clicked option checked whatever the toggle did. The branches
                        // below set the final value wherever it can differ, because item itself is
                        // always one of the matching rows.
                        dataBeanXList.get(position).setChecked(1);
                        // Picking any option other than 0 clears option 0. Unchecking the last
                        // chosen option brings option 0 back, and picking option 0 leaves it as
                        // the only choice.
                        if (position != 0) {
                            if (adapter.hasSelected.get(0)) {
                                /*单独选中其他的默认无项*/
                                adapter.hasSelected.put(0, false);
                                adapter.getHasSelected().put(0, false);
                                // 遍历全部的集合找到默认项  并设置为未选中
                                for (int n = 0; n < getData().size(); n++){
                                    // A row matches when its type, its item type 2 and its code
                                    // all equal the clicked row's. The code check uses
                                    // TextUtils.equals, which tolerates null. Duplicate rows for
                                    // the same filter therefore stay in step.
                                    if (item.getType().equals(getData().get(n).getType())
                                            &&  getData().get(n).getItemType()== 2
                                            && TextUtils.equals(getData().get(n).getCode(), item.getCode())){
                                        getData().get(n).getData().get(0).setChecked(0);
                                    }
                                }
                            } else {
                                // Counts the true entries after the toggle; zero means the click
                                // just unchecked the last chosen option.
                                int num = 0;
                                /*全部都没选中时*/
                                for (int i = 0; i < adapter.getHasSelected().size(); i++) {
                                    if (adapter.hasSelected.get(i)) {
                                        num ++;
                                    }
                                }
                                // Example: with only option 2 chosen, clicking it again leaves num
                                // at 0. Option 0 is then rechecked and option 2's flag is set back
                                // to 0 in every matching row.
                                if (num == 0){
                                    adapter.hasSelected.put(0, true);
                                    adapter.getHasSelected().put(0, true);
                                    for (int n = 0; n < getData().size(); n++){
                                        if (item.getType().equals(getData().get(n).getType())
                                                &&  getData().get(n).getItemType()== 2
                                                && TextUtils.equals(getData().get(n).getCode(), item.getCode())){
                                            getData().get(n).getData().get(0).setChecked(1);
                                            getData().get(n).getData().get(position).setChecked(0);
                                        }
                                    }
                                } else { /*选中几项*/
                                    //遍历全部的集合并选择当中
                                    for (int n = 0; n < getData().size(); n++){
                                        if (item.getType().equals(getData().get(n).getType())
                                                &&  getData().get(n).getItemType()== 2
                                                && TextUtils.equals(getData().get(n).getCode(), item.getCode())){
                                            // Copies the toggled state, so clicking an option that
                                            // is already chosen unchecks it and leaves the other
                                            // choices alone.
                                            getData().get(n).getData().get(position).setChecked(adapter.hasSelected.get(position) ? 1 : 0);
                                            getData().get(n).getData().get(0).setChecked(0);
                                        }
                                    }
                                }

                            }
                        } else {
                            // Clicking option 0 resets map indices 1 and up to false. Every
                            // matching row then has all its flags cleared and option 0 set.
                            adapter.hasSelected.put(0, true);
                            adapter.getHasSelected().put(0, true);
                            for (int i = 1; i < adapter.hasSelected.size(); i++) {
                                adapter.hasSelected.put(i, false);
                                adapter.getHasSelected().put(i, false);
                            }
                            for (int m = 0; m < getData().size(); m++){
                                if (item.getType().equals(getData().get(m).getType())
                                        &&  getData().get(m).getItemType()== 2
                                        && TextUtils.equals(getData().get(m).getCode(), item.getCode())){
                                    // Loops over the clicked row's option count, so matching rows
                                    // need at least that many options.
                                    for (int i = 0; i < dataBeanXList.size(); i++) {
                                        getData().get(m).getData().get(i).setChecked(0);
                                        getData().get(m).getData().get(0).setChecked(1);
                                    }
                                }

                            }

                        }
                        // Rebinding runs convert again, which builds new grid adapters from the
                        // updated flags and rewrites the SharedHelper strings below.
                        ScreenAdapter.this.notifyDataSetChanged();
                        /*这里是遍历所有的按钮 找到已经选中的按钮*/
                        for (int m = 0; m < item.getData().size(); m++) {
                            // Repaints the cells straight from the map: white text and checked
                            // when selected, text_black and unchecked otherwise. getChildAt(m)
                            // expects a child view for every option index m.
                            ScreenGridsAdapter.ViewHolder vHolder = (ScreenGridsAdapter.ViewHolder) gridView.getChildAt(m).getTag();
                            if (adapter.hasSelected.get(m)) {
                                vHolder.checkBox.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                                vHolder.checkBox.setChecked(true);
                            } else {
                                vHolder.checkBox.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                                vHolder.checkBox.setChecked(false);
                            }
                        }

                    }
                });
                /* 获取当前页面的 根据type来判断 */
            /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是信用等级 */
                String loan_amount = "";
                String loan_period = "";
                String social_security = "";
                String provident_fund = "";
                String age = "";
                String sex = "";
                // For each of the seven handled types, the codes of options whose flag equals 1
                // are joined, each followed by a comma, and saved under a key equal to the type.
                // For example, checked codes 1 and 3 give "1,3,", and no checked option stores an
                // empty string. Grid rows of any other type are shown but nothing is saved for
                // them.
                if(item.getType().equals("credit_grade")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            credit_grade = credit_grade + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"credit_grade",credit_grade);
                }
             /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是借款额度 */
                if(item.getType().equals("loan_amount")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            loan_amount = loan_amount + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"loan_amount",loan_amount);
                }
            /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是借款期限 */
                if(item.getType().equals("loan_period")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            loan_period = loan_period + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"loan_period",loan_period);
                }
            /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是社保 */
                if(item.getType().equals("social_security")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            social_security = social_security + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"social_security",social_security);
                }
                /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是公积金 */
                if(item.getType().equals("provident_fund")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            provident_fund = provident_fund + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"provident_fund",provident_fund);
                }
            /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是年龄 */
                if(item.getType().equals("age")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            age = age + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"age",age);
                }
            /* 根据唯一的 Type 值来判断要进行什么逻辑 是否是性别 */
                if(item.getType().equals("sex")){
                    for (int j = 0; j < dataBeanXList.size(); j++) {
                        if(dataBeanXList.get(j).isChecked() == 1){
                            sex = sex + dataBeanXList.get(j).getCode() +",";
                        }
                    }
                    SharedHelper.setString(context,"sex",sex);
                }

                break;
        }
    }
}
