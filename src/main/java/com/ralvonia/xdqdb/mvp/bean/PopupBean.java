package com.ralvonia.xdqdb.mvp.bean;

/**
 * One entry of the order-status filter popup: its label, the loan status it selects and its id.
 */
public class PopupBean {
    private String name;
    private int status;
    private int id;
    
    public PopupBean(String name, int status, int id) {
        this.name = name;
        this.status = status;
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public int getStatus() {
        return status;
    }
    
    public int getId() {
        return id;
    }
}
