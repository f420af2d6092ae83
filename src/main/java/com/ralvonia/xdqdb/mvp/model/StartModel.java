/*
 * Sends a username and password login request through AppService. The Retrofit Call is handed to
 * EventBusUtil, and the login outcome is not returned from the method.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class StartModel {
    private AppService service;

    @Inject
    StartModel(AppService appService){
        service=appService;

    }

    public void login(String username,String password){
        Call<RespBase<LoginBean>> login = service.login(username, password);
        EventBusUtil<LoginBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(login);
    }
}
