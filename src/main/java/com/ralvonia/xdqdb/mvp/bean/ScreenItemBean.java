package com.ralvonia.xdqdb.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The user's order filter: "radio" settings (msg_push, accepted_time, work_city) and "multi"
 * multi-choice groups (credit_grade, loan_amount, loan_period, social_security, provident_fund,
 * age, sex).
 */
public class ScreenItemBean {
    private List<RadioBean> radio;
    private List<MultiBean> multi;
    
    public List<RadioBean> getRadio() {
        return radio;
    }
    
    public List<MultiBean> getMulti() {
        return multi;
    }
    
    /**
     * One setting, picked by its code; show 0 hides it.
     */
    public static class RadioBean {
        private String code;
        private int show;
        private List<DataBean> data;
        
        public String getCode() {
            return code;
        }
        
        public int getShow() {
            return show;
        }
        
        public List<DataBean> getData() {
            return data;
        }
        
        /**
         * Value of a setting: open (0 = push on) for msg_push, start/end hours for accepted_time,
         * work_city (area code) and city_name (null = nationwide) for work_city.
         */
        public static class DataBean {
            private int open;
            private int start;
            private int end;
            private String work_city;
            private String city_name;
            
            public int getOpen() {
                return open;
            }
            
            public int getStart() {
                return start;
            }
            
            public int getEnd() {
                return end;
            }
            
            public String getWork_city() {
                return work_city;
            }
            
            public String getCity_name() {
                return city_name;
            }
        }
    }
    
    /**
     * One multi-choice group; as a list row, type 1 is its title and type 2 its options.
     */
    public static class MultiBean implements MultiItemEntity {
        private int itemType;
        private String code;
        private String name;
        private int show;
        private String type;
        private List<DataBeanX> data;
        
        public MultiBean() {
        }
        
        public MultiBean(int itemType) {
            this.itemType = itemType;
        }
        
        @Override
        public int getItemType() {
            return itemType;
        }
        
        public String getCode() {
            return code;
        }
        
        public String getName() {
            return name;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public int getShow() {
            return show;
        }
        
        public String getType() {
            return type;
        }
        
        public List<DataBeanX> getData() {
            return data;
        }
        
        /**
         * Sets the options of the group with the given code, which is also its type.
         */
        public void setData(List<DataBeanX> data, String code) {
            this.data = data;
            this.code = code;
            this.type = code;
        }
        
        /**
         * One option; index 0 is the exclusive "no restriction" choice. checked is 1 when picked.
         */
        public static class DataBeanX {
            private int code;
            private String name;
            private int checked;
            
            public int getCode() {
                return code;
            }
            
            public String getName() {
                return name;
            }
            
            public int isChecked() {
                return checked;
            }
            
            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
