/*
 * Loads a user's basic info for a view. getUserInfor passes the id to UserInforModel, and the
 * reply comes back on EventBus, where only the "/user/findUserBasicInfo" path is handled. A 255
 * reply hands its bean to the view, 253 shows a network toast, and 254 shows the server's extra
 * text only when the reply asks for an alert. The model is injected in the constructor, and
 * replies are only heard between start() and end().
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.model.UserInforModel;
import com.ralvonia.xdqdb.ui.authentication.contract.UserInforContacrt;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：用户信息<br>
 */

public class UserInforPresenter implements UserInforContacrt.Presenter{
    private UserInforContacrt.View view;

    @Inject
    UserInforModel model;

    public UserInforPresenter(UserInforContacrt.View view){
        this.view = view;
        setDagger2();
    }
    /**
     * 利用dagger2 实现依赖注入Model
     */
    private void setDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void getUserInfor(String user_id) {
        model.getUserInforDta(user_id);
    }

    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取信息
     * @param respEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<UserInforBean> respEvent){
        // UserNoInforPresenter subscribes to this same path, so if both presenters are registered
        // at once, each one reacts to the same reply.
        if (respEvent.getUrl().equals("/user/findUserBasicInfo")){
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
                    view.getUserInforData(respEvent.getT());
                    break;
            }
        }
    }
}
