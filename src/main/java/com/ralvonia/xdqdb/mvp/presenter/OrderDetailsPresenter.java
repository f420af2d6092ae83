/*
 * Drives an order detail screen through three request and reply pairs: the detail load, the user's
 * account info, and the GrabOrder call. Each request goes to the injected OrderDetailsModel. Each
 * reply comes back over EventBus, and all three handlers accept RespEvent, so every handler sees
 * every reply and picks its own by URL. Only the detail load calls disPlay(). start() must run
 * before any request, and end() stops delivery.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.model.OrderDetailsModel;
import com.ralvonia.xdqdb.ui.product.contract.OrderDetailsContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsPresenter implements OrderDetailsContract.Presenter {

    @Inject
    OrderDetailsModel model;

    private OrderDetailsContract.View view;

    public OrderDetailsPresenter(OrderDetailsContract.View view) {
        this.view = view;
        setDagger2();
    }

    private void setDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void findLoanApplyDetail(String order_id, String uid) {
        view.disPlay();
        model.findLoanApplyDetail(order_id, uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<ProductDetailsBean> responesEvent) {
        // disMiss() runs before the URL test, so any RespEvent delivered here, including the
        // account-info and GrabOrder replies, hides the progress state.
        view.disMiss();
        if (responesEvent.getUrl().equals("/loan/findLoanApplyDetail")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("因网络原因提交失败，稍后再试！");
                    break;
                case 254:
                    // Unlike the other handlers, code 254 here shows the extra text without
                    // checking isAlert().
                    view.showToast(String.valueOf(responesEvent.getExtra()));
                    break;
                case 255:
                    view.onSuccess(responesEvent.getT());
                    break;
            }
        }
    }

    @Override
    public void findUserInfo(String user_id) {
        model.findUserInfo(user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectUserStatus(RespEvent<UserStatusBean> userStatusBeanRespEvent) {
        // Handles only account-info replies; the detail and grab replies also pass through this
        // method and are dropped by this test.
        if (userStatusBeanRespEvent.getUrl().equals("/user/findUserAccountInfo")) {
            switch (userStatusBeanRespEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    if (userStatusBeanRespEvent.isAlert()) {
                        view.showToast(String.valueOf(userStatusBeanRespEvent.getExtra()));
                    }
                    break;
                case 255:
                    view.findUserInfoSuccess(userStatusBeanRespEvent.getT());
                    break;
            }
        }
    }

    @Override
    public void GrabOrder(String  user_id, String id) {
        model.GrabOrder(user_id, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvents(RespEvent<String> responesEvent) {
        if (responesEvent.getUrl().equals("/loan/grabLoanOrder")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    // Code 253 reports 0 to GrabFailed, while code 254 passes getServerCode()
                    // instead, and only when isAlert() is set.
                    view.GrabFailed(0);
                    break;
                case 254:
                    if (responesEvent.isAlert()) {
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                        view.GrabFailed(responesEvent.getServerCode());
                    }
                    break;
                case 255:
                    //成功
                    view.GrabSuccess(responesEvent.getT());
                    // A 255 grab reply gives the payload to GrabSuccess first, and the fixed toast
                    // follows.
                    view.showToast("抢单成功");
                    break;
            }
        }
    }
}
