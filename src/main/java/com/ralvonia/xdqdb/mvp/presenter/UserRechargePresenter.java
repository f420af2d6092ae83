/*
 * Backs the recharge screen with FragmentMyModel. It requests the account status, the user's first
 * trade record and the recharge bonus options, and delivers each EventBus reply to the view after
 * matching its URL. Account status is the only request with a loading dialog: selectUserStatus
 * opens it, and the account-info reply closes it before looking at the code. Replies arrive on the
 * main thread and only between start() and end().
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;
import com.ralvonia.xdqdb.ui.product.contract.UserRechargeContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：充值<br>
 */

public class UserRechargePresenter implements UserRechargeContract.Presenter {

    private UserRechargeContract.View view;

    @Inject
    FragmentMyModel model;

    public UserRechargePresenter(UserRechargeContract.View view) {
        this.view = view;
        setDagger2();
    }

    private void setDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void selectUserStatus(String user_id) {
        // The dialog is opened before the request so the reply handler has one to close; a reply
        // with any code closes it.
        view.showLoadingDialog();
        model.selectUserStatus(user_id);
    }

    @Override
    public void findUserFirstTradeRecord(String user_id) {
        model.findUserFirstTradeRecord(user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstTradeRecord(RespEvent<FirstTradeRecord> respEvent){
        // Uses contains, unlike the exact matches elsewhere, so any URL holding this path is
        // accepted.
        if (respEvent.getUrl().contains("/loan/findUserFirstTradeRecord")) {
            // There is no 253 case here, so a network failure for this request shows nothing.
            switch (respEvent.getCode()) {
                case 254:
                    if (respEvent.isAlert()) {
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;
                case 255:
                    view.findFirstTrade(respEvent.getT());
                    break;
            }
        }
    }
    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<UserStatusBean> respEvent){
        if (respEvent.getUrl().equals("/user/findUserAccountInfo")){
            // Closed before the switch, so the dialog goes away for every code, including codes
            // that no case handles.
            view.finishLoadingDialog();
            switch (respEvent.getCode()) {

                case 253:
                    //网络失败
                    view.showToast("网络不好,稍后再试");
                    break;

                case 254:
                    //请求失败
                    if (respEvent.isAlert()) {
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;

                case 255:
                    //请求成功
                    view.getData(respEvent.getT());
                    break;
            }
        }
    }

    @Override
    public void findRechangeBonus() {
        // Takes no user id, unlike the other requests this presenter sends.
        model.findRechangeBonus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findRechangeBonus(RespEvent<RechargeMoneyBean> respEvent){
        if (respEvent.getUrl().equals("/system/findRechangeBonus")){
            switch (respEvent.getCode()) {
                case 253:
                    //网络失败
                    view.showToast("失败！");
                    break;

                case 254:
                    //请求失败
                    if (respEvent.isAlert()) {
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;

                case 255:
                    // Success passes the whole bonus bean to the view without showing a toast.
                    view.onRechargeSuccess(respEvent.getT());
                    break;
            }
        }
    }


}
