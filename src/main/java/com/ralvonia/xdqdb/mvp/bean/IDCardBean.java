package com.ralvonia.xdqdb.mvp.bean;

/**
 * Reply to the ID-card (real-name) upload: the user's status and verification progress after it.
 */
public class IDCardBean {
    private int user_status;
    private int info_progress;
    
    public int getUser_status() {
        return user_status;
    }
    
    public int getInfo_progress() {
        return info_progress;
    }
}
