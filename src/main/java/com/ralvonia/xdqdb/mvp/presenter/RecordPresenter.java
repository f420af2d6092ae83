/*
 * Requests one page of a user's records for a RecordContract view and returns the result to it.
 * The model is injected in the constructor, and getRecordData() forwards the call. respEvent()
 * then receives the reply from EventBus on the main thread and passes a code 255 payload to
 * view.getData().
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.RecordBean;
import com.ralvonia.xdqdb.mvp.model.RecordModel;
import com.ralvonia.xdqdb.ui.product.contract.RecordContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordPresenter implements RecordContract.Presenter {

    @Inject
    RecordModel model;

    private RecordContract.View view;
    private Context context;

    public RecordPresenter(RecordContract.View view, Context context) {
        this.view = view;
        this.context = context;

        setDagger2();
    }

    private void setDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void getRecordData(String user_id, int currentPage) {
        model.getRecordData(user_id, currentPage);
    }

    @Override
    public void start() {
        // Must run before getRecordData() so that the reply is delivered; end() unregisters, and
        // replies posted after it are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<RecordBean> responesEvent) {
        // The URL test is needed because every RespEvent, whatever its type argument, reaches this
        // handler.
        if (responesEvent.getUrl().equals("/user/pageUserTradeRecord")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    // Without isAlert(), a 254 reply changes nothing on screen.
                    if (responesEvent.isAlert()) {
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                    }
                    break;
                case 255:
                    view.getData(responesEvent.getT());
                    break;
            }
        }

    }
}
