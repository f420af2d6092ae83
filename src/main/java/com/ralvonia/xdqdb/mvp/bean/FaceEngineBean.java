/*
 * Holds one face URL string, which is null until set; the setter returns this so calls can chain.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class FaceEngineBean {
    String zmxy_face_url;
    
    public String getZmxy_face_url() {
        return zmxy_face_url;
    }
    
    public FaceEngineBean setZmxy_face_url(String zmxy_face_url) {
        this.zmxy_face_url = zmxy_face_url;
        return this;
    }
}
