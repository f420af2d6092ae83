/*
 * Renders product detail sections as a list with two kinds of rows. Each UserDetailBean reports a
 * view type. Type 1 shows a title and a hint. Type 2 holds a nested vertical RecyclerView that
 * lists the item's key-value pairs. convert() picks the branch by view type. For type 2 it passes
 * the bean's list to the private ItemInfoAdapter, which puts each entry's key and value into two
 * text views.
 */
package com.ralvonia.xdqdb.ui.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;

import java.util.List;

public class ProductDetaislItemAdapter extends BaseMultiItemQuickAdapter<ProductDetailsBean.UserDetailBean,BaseViewHolder> {

    private Context mContext;

    public ProductDetaislItemAdapter(Context context,List<ProductDetailsBean.UserDetailBean> items) {
        super(items);
        mContext = context;
    // These type numbers must match the types the beans report, because convert() switches on the
    // same values 1 and 2.
    addItemType(1, R.layout.item_product_details_title);
        addItemType(2, R.layout.item_product_details_info_recyclerview);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailsBean.UserDetailBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tvPTitle,item.getTitle());
                helper.setText(R.id.tvPtips,item.getHint());
                break;
            case 2:
                // Every bind sets a new layout manager and a new ItemInfoAdapter, so a recycled
                // row never shows the previous item's list.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                RecyclerView recyclerView = helper.getView(R.id.item_screen_info_table);
                recyclerView.setLayoutManager(manager);
                ItemInfoAdapter adapter = new ItemInfoAdapter(item.getList());
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    private class ItemInfoAdapter extends BaseQuickAdapter<ProductDetailsBean.UserDetailBean.ListBean,BaseViewHolder> {

        public ItemInfoAdapter(@Nullable List<ProductDetailsBean.UserDetailBean.ListBean> data) {
            super(R.layout.item_product_details_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductDetailsBean.UserDetailBean.ListBean item) {
            helper.setText(R.id.tvInfoTitle,item.getKey());
            helper.setText(R.id.tvBorrowHouse,item.getValue());
        }
    }
}
