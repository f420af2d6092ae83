/*
 * Describes one page of trade rows with the same paging fields as MessageBean and RechargeBean.
 * Fields are private with getters only, so values arrive by reflection; unfilled ints read 0,
 * booleans false and objects null.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

public class RecordBean {
    
    private int currentPage;
    private int pageSize;
    private int beginQueryNumber;
    /**
     * endQueryNumber, searchKey and extra are typed Object, so callers must check the runtime type
     * before casting.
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
     * getList returns this list as-is, so a caller's changes reach this bean; it is null until
     * filled.
     */
    private List<RecordBean.list> list;
    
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
    
    public List<RecordBean.list> getList() {
        return list;
    }
    
    /**
     * The row type is named list, like the field; Java keeps type names and field names apart. It
     * matches RechargeBean.ListBean except for the type of trade_amt.
     */
    public static class list {
        
        private String id;
        private String user_id;
        /**
         * trade_amt is a String here, so arithmetic on it needs parsing, and null stands for
         * unset.
         */
        private String trade_amt;
        private String trade_purpose;
        /**
         * trade_time is Object, while create_time is a long that reads 0 when unset.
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
        
        public String getTrade_amt() {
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
