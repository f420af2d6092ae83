/*
 * Fetches one page of record data for a user from AppService and passes the Retrofit Call to
 * EventBusUtil, returning nothing to the caller.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.RecordBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class RecordModel {
    private AppService service;

    @Inject
    RecordModel(AppService appService){
        service=appService;

    }

    /**
     * user_id and page_number are forwarded unchanged, with no range or null check at this level.
     */
    public void getRecordData(String user_id,int page_number){
        Call<RespBase<RecordBean>> recordData = service.getRecordData(user_id, page_number);
        EventBusUtil<RecordBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(recordData);
    }
}
