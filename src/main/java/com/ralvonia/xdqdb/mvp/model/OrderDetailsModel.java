/*
 * Serves the order detail screen with three independent requests: the loan application detail, the
 * user's status and the grab action. Each one hands its Call to a new EventBusUtil typed to its
 * result and returns nothing, so there is no required order between them.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class OrderDetailsModel {

    private AppService service;

    @Inject
    OrderDetailsModel(AppService service){
        this.service = service;
    }

    public void findLoanApplyDetail(String order_id,String uid){
        EventBusUtil<ProductDetailsBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.findLoanApplyDetail(order_id, uid));
    }

    public void findUserInfo(String user_id){
        EventBusUtil<UserStatusBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.selectUserStatus(user_id));
    }

    /**
     * The order id is passed as the second argument to grabOrder, and the response body is typed
     * as a plain String.
     */
    public void GrabOrder(String user_id,String id){
        EventBusUtil<String> util = new EventBusUtil<>();
        util.sendEvent4Call(service.grabOrder(user_id, id));
    }
}
