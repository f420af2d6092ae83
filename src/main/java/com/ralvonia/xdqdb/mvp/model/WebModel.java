/*
 * Serves a web screen with two AppService requests: a user's first trade record and a
 * product-specific face engine. Each method hands its Retrofit Call to EventBusUtil and returns
 * nothing. The only shared state is the injected service.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class WebModel {
    private AppService service;
    @Inject
    WebModel(AppService appService){
        service=appService;

    }

    /**
     * The response is typed as FirstTradeRecord and is delivered only through EventBusUtil, never
     * returned.
     */
    public void findUserFirstTradeRecord(String user_id){
        Call<RespBase<FirstTradeRecord>> firstTradeRecord = service.findUserFirstTradeRecord(user_id);
        EventBusUtil<FirstTradeRecord> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(firstTradeRecord);
    }
    /**
     * active_product is forwarded to getZmxyFaceEngineForProduct, which is a different service
     * method from the getZmxyFaceEngine used in the other classes.
     */
    public void getZmxyFaceEngine(String user_id,String active_product){
        Call<RespBase<FaceEngineBean>> engineC =service.getZmxyFaceEngineForProduct(user_id, active_product);
        EventBusUtil<FaceEngineBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(engineC);
    }
}
