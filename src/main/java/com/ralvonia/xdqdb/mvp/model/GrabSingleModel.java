/*
 * Requests the order-grabbing screen data: the paged order list, the banner items and the
 * real-time grab feed. Each method hands its Call to a new EventBusUtil typed to the response bean
 * and returns nothing.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class GrabSingleModel {
    private AppService service;

    @Inject
    GrabSingleModel(AppService service){
        this.service = service;
    }

    /**
     * All six arguments are forwarded unchanged and in order to getGrabSingleData; page_no and
     * order_type are not checked here.
     */
    public void getGrabSingle(String user_id, int page_no, String city, String cityCode,int order_type,String push){
        EventBusUtil<FragmentGrabSingleBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.getGrabSingleData(user_id, page_no, city, cityCode,order_type,push));
    }

    public void getBannerHolder(){
        EventBusUtil<BannerBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.getBannerHolder());
    }

    public void findRealTimeGrab(){
        EventBusUtil<GrabsBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.findRealTimeGrab());
    }
}
