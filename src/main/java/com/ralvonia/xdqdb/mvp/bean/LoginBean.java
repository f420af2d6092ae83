/*
 * Read-only user record whose package-private fields have no setters, so same-package code or
 * reflection fills them. Unfilled strings read null and unfilled ints read zero.
 */
package com.ralvonia.xdqdb.mvp.bean;

/**
 * 登录信息
 */

public class LoginBean {
    String head_url;
    String user_id;
    String phone;
    String user_name;
    int info_progress;
    int user_status;
    /**
     * balance is a String here, while OrganizeAuthenBean keeps it as a double.
     */
    String balance;
    
    public String getBalance() {
        return balance;
    }
    
    public int getUser_status() {
        return user_status;
    }
    
    public String getHead_url() {
        return head_url;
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
