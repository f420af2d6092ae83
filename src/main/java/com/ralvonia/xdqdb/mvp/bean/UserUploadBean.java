package com.ralvonia.xdqdb.mvp.bean;

/**
 * Reply to the loan-manager verification upload: the user's status after it.
 */
public class UserUploadBean {
    private int user_status;
    
    public int getUser_status() {
        return user_status;
    }
}
