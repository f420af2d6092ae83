/*
 * Holds a list of display items. Unlike most beans here, both levels have setters, so code can
 * build or edit the list and each item's fields after loading.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

/**
 * 充值金额bean
 */

public class RechargeMoneyBean {
    private List<ViewItemListBean> viewItemList;
    
    public List<ViewItemListBean> getViewItemList() {
        return viewItemList;
    }
    
    /**
     * Stores the given list reference without copying it.
     */
    public void setViewItemList(List<ViewItemListBean> viewItemList) {
        this.viewItemList = viewItemList;
    }
    
    /**
     * Each item pairs an int order_no and an int selection with four strings. Every getter returns
     * its field as stored, with no defaults or checks.
     */
    public static class ViewItemListBean {
        
        private int order_no;
        private String view_item_show;
        private String view_code_no;
        /**
         * selection is a plain int with a setter, so any holder of an item can change it. Nothing
         * here limits its range, and it reads 0 until set.
         */
        private int selection;
        private String view_item_value;
        private String remark;
        
        public int getOrder_no() {
            return order_no;
        }
        
        public void setOrder_no(int order_no) {
            this.order_no = order_no;
        }
        
        public String getView_item_show() {
            return view_item_show;
        }
        
        public void setView_item_show(String view_item_show) {
            this.view_item_show = view_item_show;
        }
        
        public String getView_code_no() {
            return view_code_no;
        }
        
        public void setView_code_no(String view_code_no) {
            this.view_code_no = view_code_no;
        }
        
        public int getSelection() {
            return selection;
        }
        
        public void setSelection(int selection) {
            this.selection = selection;
        }
        
        public String getView_item_value() {
            return view_item_value;
        }
        
        public void setView_item_value(String view_item_value) {
            this.view_item_value = view_item_value;
        }
    
        public String getRemark() {
            return remark;
        }
    
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
