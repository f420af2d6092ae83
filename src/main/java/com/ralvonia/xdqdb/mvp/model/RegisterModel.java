/*
 * Wraps the two registration requests, sending a verification code and creating the account,
 * around AppService. Each method builds a Retrofit Call and passes it to EventBusUtil. Neither
 * method returns a result, and this class keeps no state between the two calls.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.RegisterBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class RegisterModel {
    private AppService service;

    @Inject
    RegisterModel(AppService service){
        this.service=service;
    }

    /**
     * code_type is passed through as given; its meaning is defined by the service, not here.
     */
    public void sendCode(String tel,int code_type){
        Call<RespBase<String>> code = service.sendCode(tel, code_type);
        EventBusUtil<String> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(code);
    }

    public void register(String tel,String sms,String password){
        Call<RespBase<RegisterBean>> register = service.register(tel, sms, password);
        EventBusUtil<RegisterBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(register);
    }
}
