/*
 * Wraps a list of strings; setGrabs keeps the caller's list reference rather than a copy and
 * returns this.
 */
package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

public class GrabsBean {
    private List<String> grabs;
    
    public List<String> getGrabs() {
        return grabs;
    }
    
    public GrabsBean setGrabs(List<String> grabs) {
        this.grabs = grabs;
        return this;
    }
}
