/*
 * Holds one boolean, which is false until setFirst is called; the setter returns this for
 * chaining.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class FirstTradeRecord {
    boolean isFirst;
    
    public boolean isFirst() {
        return isFirst;
    }
    
    public FirstTradeRecord setFirst(boolean first) {
        isFirst = first;
        return this;
    }
}
