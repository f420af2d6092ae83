/*
 * Describes one page of messages: paging counters and flags at the top level, plus a list of
 * message rows. All fields are private with getters only, so they hold values only once filled by
 * reflection. Unfilled ints read 0, booleans false and objects null. RechargeBean and RecordBean
 * carry the same paging fields.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

public class MessageBean {
    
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
    /**
     * hasPreviousPage and hasNextPage are stored flags, not computed from currentPage and
     * totalPages, so they can disagree with those counters.
     */
    private boolean hasNextPage;
    private int previousPage;
    private int nextPage;
    private int start;
    private Object searchKey;
    private Object extra;
    /**
     * getList returns this list directly, so callers share it and can modify it; it is null when
     * never filled.
     */
    private List<MessageBean.list> list;
    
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
    
    public List<MessageBean.list> getList() {
        return list;
    }
    
    /**
     * The row type is named list like the field; Java keeps type names and field names apart.
     */
    public static class list {
        
        private String id;
        private String app_key;
        private int msg_type;
        private String msg_title;
        private String msg_content;
        private int msg_status;
        private long create_time;
        private long update_time;
        private int msg_send_user;
        /**
         * The receiver is a long while the sender is an int, so any comparison between the two
         * widens the int.
         */
        private long msg_receive_user;
        
        public String getId() {
            return id;
        }
        
        
        public String getApp_key() {
            return app_key;
        }
        
        public int getMsg_type() {
            return msg_type;
        }
        
        public String getMsg_title() {
            return msg_title;
        }
        
        public String getMsg_content() {
            return msg_content;
        }
        
        public int getMsg_status() {
            return msg_status;
        }
        
        public long getCreate_time() {
            return create_time;
        }
        
        public long getUpdate_time() {
            return update_time;
        }
        
        public int getMsg_send_user() {
            return msg_send_user;
        }
        
        public long getMsg_receive_user() {
            return msg_receive_user;
        }
    }
}
