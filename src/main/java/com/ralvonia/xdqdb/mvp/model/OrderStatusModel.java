/*
 * Turns an order status change into an AppService request and hands the resulting Retrofit Call to
 * EventBusUtil.sendEvent4Call. The method returns nothing, so any response reaches callers only
 * through EventBusUtil.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class OrderStatusModel {
    private AppService service;

    @Inject
    OrderStatusModel(AppService appService){
        service=appService;

    }

    public void submitOrderStatus(String order_id,int status_to,String reason){
        Call<RespBase<String>> submitOrderStatus = service.submitOrderStatus(order_id, status_to, reason);
        EventBusUtil<String> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(submitOrderStatus);
    }
}
