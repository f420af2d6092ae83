/*
 * Reads and saves a user's custom filter settings through AppService. Each method wraps its
 * request in a Retrofit Call and passes it to EventBusUtil. Neither method returns a value.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class ScreenModel {
    private AppService service;


    @Inject
    ScreenModel(AppService s){
        service=s;
    }


    /**
     * The response is typed as ScreenItemBean, while the save in postCustomizeFilter only yields a
     * String.
     */
    public void showCustomizeFilter(String user_id){
        Call<RespBase<ScreenItemBean>> showCustomizeFilter = service.showCustomizeFilter(user_id);
        EventBusUtil<ScreenItemBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(showCustomizeFilter);
    }

    /**
     * Most filter values arrive as strings and are forwarded as they are, with no parsing or
     * validation. messagePush and type are the only int arguments. The arguments go to the service
     * in the same order they are declared here.
     */
    public void postCustomizeFilter(String user_id,String work_city,String creditGrage,String loan_amount,String loan_period,
                                    String socialSecurityFund,String accumulationFund,String age,String sex,String workTime,
                                    int messagePush,int type){
        Call<RespBase<String>> postCustomizeFilter = service.postCustomizeFilter(user_id, work_city, creditGrage, loan_amount, loan_period, socialSecurityFund, accumulationFund, age, sex, workTime, messagePush, type);
        EventBusUtil<String> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(postCustomizeFilter);
    }
}
