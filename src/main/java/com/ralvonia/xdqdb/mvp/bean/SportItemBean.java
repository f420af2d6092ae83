/*
 * Holds a url, an info string and an int id. The constructor takes url and info only, so id reads
 * 0 until setId is called, and every setter returns this so calls can chain.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class SportItemBean {
    private String url;
    private String info;
    private int id;
    
    public SportItemBean(String url, String info) {
        this.url = url;
        this.info = info;
    }
    
    public int getId() {
        return id;
    }
    
    public SportItemBean setId(int id) {
        this.id = id;
        return this;
    }
    
    public String getUrl() {
        return url;
    }
    
    public SportItemBean setUrl(String url) {
        this.url = url;
        return this;
    }
    
    public String getInfo() {
        return info;
    }
    
    public SportItemBean setInfo(String info) {
        this.info = info;
        return this;
    }
}
