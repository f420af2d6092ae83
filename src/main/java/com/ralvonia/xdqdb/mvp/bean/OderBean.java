/*
 * Holds one page of order rows, keeping only currentPage and the previous/next flags from the
 * paging data that MessageBean carries. Each ListBean row mixes string amounts with int codes and
 * long times. Every field is private with a getter only, so values arrive by reflection.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

public class OderBean {
    
    private int currentPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    /**
     * getList returns this reference itself, and it is null if never filled, so callers must check
     * before iterating.
     */
    private List<OderBean.ListBean> list;
    
    public boolean isHasNextPage() {
        return hasNextPage;
    }
    
    public int getCurrentPage() {
        return currentPage;
    }
    
    
    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }
    
    
    public List<OderBean.ListBean> getList() {
        return list;
    }
    
    public static class ListBean {
        
        private String id;
        private String user_id;
        private String customer_name;
        /**
         * apply_amt and order_price are strings, while loan_term, loan_type, city_code and
         * loan_status are ints. RecordsBean holds all of these as strings, so copying between the
         * two needs explicit conversion.
         */
        private String apply_amt;
        private int loan_term;
        private int loan_type;
        private int city_code;
        private String city_name;
        private int loan_status;
        private String order_price;
        /**
         * grab_time, create_time and update_time are longs and read 0 when unset.
         */
        private long grab_time;
        private String grab_user_id;
        private long create_time;
        private long update_time;
        
        public String getId() {
            return id;
        }
        
        public String getUser_id() {
            return user_id;
        }
        
        public String getCustomer_name() {
            return customer_name;
        }
        
        public String getApply_amt() {
            return apply_amt;
        }
        
        public int getLoan_term() {
            return loan_term;
        }
        
        public int getLoan_type() {
            return loan_type;
        }
        
        public int getCity_code() {
            return city_code;
        }
        
        public String getCity_name() {
            return city_name;
        }
        
        public int getLoan_status() {
            return loan_status;
        }
        
        public String getOrder_price() {
            return order_price;
        }
        
        public long getGrab_time() {
            return grab_time;
        }
        
        public String getGrab_user_id() {
            return grab_user_id;
        }
        
        public long getCreate_time() {
            return create_time;
        }
        
        public long getUpdate_time() {
            return update_time;
        }
    }
}
