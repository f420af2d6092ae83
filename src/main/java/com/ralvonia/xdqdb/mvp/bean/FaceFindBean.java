/*
 * Holds one int flag, which is zero until set; the setter returns this for chained calls.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class FaceFindBean {
    private int face_flag;
    
    public int getFace_flag() {
        return face_flag;
    }
    
    public FaceFindBean setFace_flag(int face_flag) {
        this.face_flag = face_flag;
        return this;
    }
}
