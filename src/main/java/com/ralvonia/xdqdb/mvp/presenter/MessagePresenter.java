/*
 * Fetches one page of a user's messages for a MessageContract view. getMessageList() forwards the
 * request to the injected MessageModel. The answer arrives as a RespEvent on EventBus, and
 * respEvent() hands its payload to setViewData() on the main thread. The presenter must be between
 * start() and end() for that answer to reach it.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.MessageBean;
import com.ralvonia.xdqdb.mvp.model.MessageModel;
import com.ralvonia.xdqdb.ui.mine.contract.MessageContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePresenter implements MessageContract.Presenter {
    @Inject
    MessageModel model;

    private MessageContract.View view;
    private Context context;

    public MessagePresenter(MessageContract.View view, Context context) {
        this.view = view;
        this.context = context;


        setupDagger2();
    }

    /**
     * Each presenter builds its own component from the application's AppComponent inside the
     * constructor, so model is set before the constructor returns.
     */
    private void setupDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void getMessageList(String user_id, int currentPage) {
        model.getMessageList(user_id, currentPage);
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
    public void respEvent(RespEvent<MessageBean> responesEvent) {
        // Only /user/pageUserMsg replies are handled here; EventBus delivers every RespEvent to
        // this method regardless of its type argument.
        if (responesEvent.getUrl().equals("/user/pageUserMsg")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    if (responesEvent.isAlert()) {
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                    }
                    break;
                case 255:
                    view.setViewData(responesEvent.getT());
                    break;
            }
        }

    }
}
