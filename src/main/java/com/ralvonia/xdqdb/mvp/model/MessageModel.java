/*
 * Requests one page of a user's messages and passes the Call to an EventBusUtil typed to
 * MessageBean; the page number is forwarded unchecked.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.MessageBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class MessageModel {
    private AppService service;

    @Inject
    MessageModel(AppService service){
        this.service = service;
    }

    public void getMessageList(String user_id, int currentPage){
        EventBusUtil<MessageBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.getMessageList(user_id, currentPage));
    }

}
