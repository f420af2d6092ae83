package com.ralvonia.xdqdb.mvp.bean;

/**
 * Header row of the sport list: one image URL.
 */
public class SportHeaderBean {
    private String url;
    
    public String getUrl() {
        return url;
    }
}
