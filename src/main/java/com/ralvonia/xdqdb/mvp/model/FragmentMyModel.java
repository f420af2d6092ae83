/*
 * Fetches the data for the personal page: user status, the first trade record, invitation link
 * details and recharge bonus. Each method asks the injected AppService for a Call and passes it to
 * a new EventBusUtil typed to the matching bean, returning nothing itself.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.network.AppService;

import telrovia.core.EventBusUtil;

import javax.inject.Inject;

public class FragmentMyModel  {

    private AppService service;
    @Inject
    FragmentMyModel(AppService service){
        this.service = service;
    }

    /**
     * This is the same service call as OrderDetailsModel.findUserInfo and also delivers a
     * UserStatusBean.
     */
    public void selectUserStatus(String user_id){
        EventBusUtil<UserStatusBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.selectUserStatus(user_id));
    }

    public void findUserFirstTradeRecord(String user_id){
        EventBusUtil<FirstTradeRecord> util = new EventBusUtil<>();
        util.sendEvent4Call(service.findUserFirstTradeRecord(user_id));
    }

    public void getInvitationLinkInfo(){
        EventBusUtil<InvitationBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.getInvitationLinkInfo());
    }

    /**
     * The service method it calls is findRechangeBons, and its result is typed as
     * RechargeMoneyBean.
     */
    public void findRechangeBonus(){
        EventBusUtil<RechargeMoneyBean> util = new EventBusUtil<>();
        util.sendEvent4Call(service.findRechangeBons());
    }
}
