/*
 * Issues the password-reset and verification-code requests. update sends the phone, SMS code and
 * new password to forget, and sendCode asks for a code of the given codeType. Both hand their Call
 * to sendEvent4Call and return nothing.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.ForgetBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class ForgetModel {
       private AppService service;

       @Inject
      ForgetModel(AppService service){
           this.service = service;
       }

       public  void update(String phone,String smsCode,String newPwd){
           EventBusUtil<ForgetBean> util = new EventBusUtil<>();
           util.sendEvent4Call(service.forget(phone, smsCode, newPwd));
       }
       public void sendCode(String phone,int codeType){
           EventBusUtil<String> util = new EventBusUtil<>();
           util.sendEvent4Call(service.sendCode(phone, codeType));
       }
}
