/*
 * Describes one page of trade rows with the same paging fields as MessageBean and RecordBean. All
 * fields are private with getters only, so they are filled by reflection; unfilled ints read 0,
 * booleans false and objects null.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

public class RechargeBean {
    
    private int currentPage;
    private int pageSize;
    private int beginQueryNumber;
    /**
     * endQueryNumber, searchKey and extra are Object, so their runtime type must be checked before
     * casting.
     */
    private Object endQueryNumber;
    private int totalRows;
    private int totalPages;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private int previousPage;
    private int nextPage;
    private int start;
    private Object searchKey;
    private Object extra;
    /**
     * getList returns this list itself, so edits made by a caller change this bean; it is null
     * until filled.
     */
    private List<RechargeBean.ListBean> list;
    
    public int getCurrentPage() {
        return currentPage;
    }
    
    
    public int getPageSize() {
        return pageSize;
    }
    
    public int getBeginQueryNumber() {
        return beginQueryNumber;
    }
    
    public Object getEndQueryNumber() {
        return endQueryNumber;
    }
    
    public int getTotalRows() {
        return totalRows;
    }
    
    public int getTotalPages() {
        return totalPages;
    }
    
    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }
    
    public boolean isHasNextPage() {
        return hasNextPage;
    }
    
    public int getPreviousPage() {
        return previousPage;
    }
    
    public int getNextPage() {
        return nextPage;
    }
    
    public int getStart() {
        return start;
    }
    
    public Object getSearchKey() {
        return searchKey;
    }
    
    public Object getExtra() {
        return extra;
    }
    
    public List<RechargeBean.ListBean> getList() {
        return list;
    }
    
    /**
     * Has the same fields as RecordBean.list except trade_amt, which is an int here and a String
     * there.
     */
    public static class ListBean {
        
        private String id;
        private String user_id;
        /**
         * As an int, trade_amt reads 0 when unset and holds no fraction.
         */
        private int trade_amt;
        private String trade_purpose;
        /**
         * trade_time is Object, unlike the long create_time, so its runtime type decides how it
         * can be read.
         */
        private Object trade_time;
        private long create_time;
        private String app_key;
        
        public String getId() {
            return id;
        }
        
        public String getUser_id() {
            return user_id;
        }
        
        public int getTrade_amt() {
            return trade_amt;
        }
        
        public String getTrade_purpose() {
            return trade_purpose;
        }
        
        public Object getTrade_time() {
            return trade_time;
        }
        
        
        public long getCreate_time() {
            return create_time;
        }
        
        public String getApp_key() {
            return app_key;
        }
    }
}
