package com.ralvonia.xdqdb.mvp.bean;

import java.util.List;

/**
 * One page of grab-able loan orders for the home list.
 */
public class FragmentGrabSingleBean {
    private List<RecordsBean> records;
    
    public List<RecordsBean> getRecords() {
        return records;
    }
}
