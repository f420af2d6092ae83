/*
 * Holds a user's status snapshot, read back by the status and user-info lookups, as read-only
 * values. The class has no setters and never assigns its fields, so they stay at 0, 0.0 or null
 * unless set from outside.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class UserStatusBean {

    private double balance;
    private String head_url;
    private int info_progress;
    private String phone;
    private String user_id;
    private String user_name;
    private int user_status;

    public int getUser_status() {
        return user_status;
    }

    public String getHead_url() {
        return head_url;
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
