/*
 * Sends the phone and password to the login endpoint and passes the Call to an EventBusUtil typed
 * to LoginBean, returning nothing.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class LoginModel {
    private AppService service;

    @Inject
    LoginModel(AppService service){
        this.service = service;
    }

    public void login(String phone,String password){
        EventBusUtil<LoginBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.login(phone,password));
    }
}
