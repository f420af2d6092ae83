/*
 * Holds the same user fields as LoginBean except balance, and has no setters. Its package-private
 * fields stay null or zero unless code in this package or reflection assigns them.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class ForgetBean {
    String head_url;
    String user_id;
    String phone;
    String user_name;
    int info_progress;
    int user_status;
    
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
