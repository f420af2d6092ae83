/*
 * Serializable wrapper around a list of display rows, each holding an order number and three
 * strings. Only getters exist, so values arrive only through reflection or deserialization.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, its rows included.
 */
public class CompanyListBean implements Serializable{
    private List<viewItemList> viewItemList;
    
    public List<CompanyListBean.viewItemList> getViewItemList() {
        return viewItemList;
    }
    
    /**
     * Must be Serializable too, because serializing the outer object writes each list element, and
     * a non-serializable element would throw NotSerializableException.
     */
    public static class viewItemList implements Serializable {
        
        private int order_no;
        private String view_item_show;
        private String view_code_no;
        private String view_item_value;
        
        public int getOrder_no() {
            return order_no;
        }
        
        
        public String getView_item_show() {
            return view_item_show;
        }
        
        public String getView_code_no() {
            return view_code_no;
        }
        
        public String getView_item_value() {
            return view_item_value;
        }
        
    }
}
