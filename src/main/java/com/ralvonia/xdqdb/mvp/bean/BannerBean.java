/*
 * Carries a list of banner rows, each a set of private fields read through getters. Nothing here
 * writes those fields, so they hold values only once filled by reflection.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

/**
 * Banner图片bean
 */

public class BannerBean {
    
    /**
     * No setter exists, so this stays null unless filled by reflection; getList hands back this
     * same list, not a copy.
     */
    private List<BannerBean.bannerList> bannerList;
    
    public List<BannerBean.bannerList> getList() {
        return bannerList;
    }
    
    /**
     * The nested type reuses the field's name bannerList; Java keeps type names and field names
     * apart, so both compile.
     */
    public static class bannerList {
        
        private String id;
        private String app_key;
        private String banner_name;
        private String banner_url;
        private String banner_link;
        private int banner_status;
        private long create_time;
        private long update_time;
        
        public String getId() {
            return id;
        }
        
        public String getApp_key() {
            return app_key;
        }
        
        public String getBanner_name() {
            return banner_name;
        }
        
        public String getBanner_url() {
            return banner_url;
        }
        
        public String getBanner_link() {
            return banner_link;
        }
        
        public int getBanner_status() {
            return banner_status;
        }
        
        
        public long getCreate_time() {
            return create_time;
        }
        
        public long getUpdate_time() {
            return update_time;
        }
    }
}
