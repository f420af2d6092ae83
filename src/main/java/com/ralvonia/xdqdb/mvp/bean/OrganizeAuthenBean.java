/*
 * Private, getter-only user record holding the LoginBean fields plus app_key, with balance held as
 * a double rather than a string. Values therefore arrive only through reflection.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class OrganizeAuthenBean {
    private String app_key;
    private String head_url;
    private String user_id;
    private String phone;
    private String user_name;
    private int info_progress;
    private int user_status;
    /**
     * When unset, balance reads 0.0 rather than null, so a missing value looks the same as a zero
     * balance.
     */
    private double balance;
    
    public int getUser_status() {
        return user_status;
    }
    
    public String getHead_url() {
        return head_url;
    }
    
    public String getApp_key() {
        return app_key;
    }
    
    public double getBalance() {
        return balance;
    }
    
    public String getUser_id() {
        return user_id;
    }
    
    public String getPhone() {
        return phone;
    }
    
    public String getUser_name() {
        return user_name;
    }
    
    public int getInfo_progress() {
        return info_progress;
    }
}
