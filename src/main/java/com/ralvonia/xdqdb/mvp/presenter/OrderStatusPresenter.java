/*
 * Submits a new status and reason for an order on behalf of an OrderStatusContract view, showing
 * progress while the request is out. submitOrderStatus() turns on the view's progress state and
 * calls the model. respEvent() turns that state off and, on code 255, shows a fixed toast and
 * calls submitOK(). Delivery depends on start() having registered the presenter with EventBus.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.model.OrderStatusModel;
import com.ralvonia.xdqdb.ui.product.contract.OrderStatusContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStatusPresenter implements OrderStatusContract.Presenter {

    @Inject
    OrderStatusModel model;

    private OrderStatusContract.View view;

    public OrderStatusPresenter(OrderStatusContract.View view) {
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
    public void submitOrderStatus(String order_id, int status, String reason) {
        view.disPlay();
        model.submitOrderStatus(order_id, status, reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<String> responesEvent) {
        // Called ahead of the URL test, so any RespEvent posted while the presenter is registered,
        // for any endpoint, hides the progress state.
        view.disMiss();
        if (responesEvent.getUrl().equals("/loan/postLoanApplyStatus")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("因网络原因提交失败，稍后再试！");
                    break;
                case 254:
                    // Code 254 is shown without an isAlert() check, so every such reply produces a
                    // toast from its extra value.
                    view.showToast(String.valueOf(responesEvent.getExtra()));
                    break;
                case 255:
                    view.showToast("提交成功");
                    view.submitOK();
                    break;
            }
        }
    }
}
