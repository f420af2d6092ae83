/*
 * Requests one page of a user's orders filtered by status and passes the Call to an EventBusUtil
 * typed to OderBean; both numbers are forwarded unchecked.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class OderModel {
    private AppService service;

    @Inject
    OderModel(AppService service){
        this.service = service;
    }

    public  void getOderList(String user_id,int currentPage,int status){
        EventBusUtil<OderBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.getOderData(user_id, currentPage,status));
    }
}
