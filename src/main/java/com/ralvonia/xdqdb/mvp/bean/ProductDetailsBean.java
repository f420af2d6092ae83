/*
 * Read-only holder of one application's details, with two nested types for the icon grid and the
 * detail sections. UserDetailBean implements MultiItemEntity, so a BaseQuickAdapter multi-type
 * list can choose each section's layout from getItemType. Unlike the outer bean, it has setters,
 * so sections can also be built or filled in code.
 */
package com.ralvonia.xdqdb.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Detail of one loan application: applicant, credit, amount, phone (masked with "*" until the
 * order is grabbed), price, icon grid and detail sections.
 */
public class ProductDetailsBean {
    private String apply_user_id;
    private String grab_user_id;
    private String true_name;
    /**
     * Milliseconds since the epoch.
     */
    private long create_time;
    private String telephone;
    private String credit_level;
    private String credit_level_name;
    private int is_show_zhima_score;
    private String credit_score;
    /**
     * Amount, term and use are strings and are returned unconverted; order_price is the only
     * numeric money field.
     */
    private String apply_amt;
    private String loan_term;
    private String loan_use;
    /**
     * A number, compared with the user's double balance.
     */
    private double order_price;
    /**
     * An int status code; this class assigns no meaning to its values.
     */
    private int loan_status;
    /**
     * Neither list has an initialiser, so each stays null until it is filled.
     */
    private List<IconListBean> icon_list;
    private List<UserDetailBean> user_detail;
    
    public String getApply_user_id() {
        return apply_user_id;
    }
    
    public String getGrab_user_id() {
        return grab_user_id;
    }
    
    public String getTrue_name() {
        return true_name;
    }
    
    public long getCreate_time() {
        return create_time;
    }
    
    public String getTelephone() {
        return telephone;
    }
    
    public String getCredit_level() {
        return credit_level;
    }
    
    public String getCredit_level_name() {
        return credit_level_name;
    }
    
    public int getIs_show_zhima_score() {
        return is_show_zhima_score;
    }
    
    public String getCredit_score() {
        return credit_score;
    }
    
    public String getApply_amt() {
        return apply_amt;
    }
    
    public String getLoan_term() {
        return loan_term;
    }
    
    public String getLoan_use() {
        return loan_use;
    }
    
    public double getOrder_price() {
        return order_price;
    }
    
    public int getLoan_status() {
        return loan_status;
    }
    
    public List<IconListBean> getIcon_list() {
        return icon_list;
    }
    
    public List<UserDetailBean> getUser_detail() {
        return user_detail;
    }
    
    /**
     * One cell of the icon grid; an empty url means locked until the order is grabbed.
     */
    public static class IconListBean {
        private String name;
        /**
         * Image URL of the cell's icon.
         */
        private String icon;
        private String url;
        
        public String getName() {
            return name;
        }
        
        public String getIcon() {
            return icon;
        }
        
        public String getUrl() {
            return url;
        }
    }
    
    /**
     * One detail section; as a list row, type 1 shows title and hint, type 2 the key/value list.
     */
    public static class UserDetailBean implements MultiItemEntity {
        /**
         * A section built with the no-argument constructor has type 0, which matches neither type
         * 1 nor type 2.
         */
        private int itemType;
        private String title;
        private String hint;
        private List<ListBean> list;
        
        public UserDetailBean() {
        }
        
        /**
         * Sets the row type directly, so a section can be created in code as a type 1 or type 2
         * row.
         */
        public UserDetailBean(int itemType) {
            this.itemType = itemType;
        }
        
        @Override
        public int getItemType() {
            // The multi-item adapter reads this value to choose the row layout.
            return itemType;
        }
        
        public String getTitle() {
            return title;
        }
        
        public String getHint() {
            return hint;
        }
        
        /**
         * Sets both texts in one call; a type 1 row shows exactly these two.
         */
        public void setTitle(String title, String hint) {
            this.title = title;
            this.hint = hint;
        }
        
        public List<ListBean> getList() {
            return list;
        }
        
        /**
         * Stores the caller's list by reference; a type 2 row shows its entries.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
        
        /**
         * One key/value pair of a section, readable through getters only.
         */
        public static class ListBean {
            private String key;
            private String value;
            
            public String getKey() {
                return key;
            }
            
            public String getValue() {
                return value;
            }
        }
    }
}
