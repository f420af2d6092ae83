/*
 * Issues three user lookups through AppService: profile data, the face record, and the face
 * engine. Each wraps its request in a Retrofit Call and passes it to EventBusUtil. None of them
 * returns a result, and they share only the injected service.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import javax.inject.Inject;

import retrofit2.Call;

public class UserInforModel {
    private AppService service;

    @Inject
    UserInforModel(AppService appService){
        service=appService;

    }

    public void getUserInforDta(String user_id){
        Call<RespBase<UserInforBean>> uC = service.selectUserInfor(user_id);
        EventBusUtil<UserInforBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(uC);
    }

    public void findZmxyFaceRecordByUserId(String user_id){
        Call<RespBase<FaceFindBean>> faceFind = service.findZmxyFaceRecordByUserId(user_id);
        EventBusUtil<FaceFindBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(faceFind);
    }

    public void getZmxyFaceEngine(String user_id){
        // The second argument is fixed to the literal "xdqdb". The corresponding method in
        // UserNoInforModel takes this value from its caller instead.
        Call<RespBase<FaceEngineBean>> engineC = service.getZmxyFaceEngine(user_id, "xdqdb");
        EventBusUtil<FaceEngineBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(engineC);
    }
}
