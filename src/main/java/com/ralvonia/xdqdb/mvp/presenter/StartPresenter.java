/*
 * Performs a login for the start screen. login() passes phone and password to StartModel, and the
 * answer returns later as a RespEvent on EventBus, picked out by its URL. On success it saves the
 * user id and balance through SharedHelper under the keys "user_id" and "balance" and sets the
 * static Api.tel before telling the view to continue. On code 253 or 254 it tells the view there
 * is no login. start() must be called before login() so that the reply is received.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.mvp.model.StartModel;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.welcome.StartContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartPresenter implements StartContract.Presenter{

    private StartContract.View view;
    private Context context;
    @Inject
    StartModel model;
    public StartPresenter(StartContract.View view, Context context){
        this.view = view;
        this.context = context;
        setupDagger2();
    }
    private void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }
    @Override
    public void login(String phone, String password) {
        model.login(phone,password);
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
    public void respEvent(RespEvent<LoginBean> respEvent){
        // Because EventBus subscribes by the erased type, any RespEvent reaches this method; only
        // the password-login path is handled, and codes other than 253 to 255 call neither view
        // method.
        if (respEvent.getUrl().equals("/user/loginByPassword")){
            switch (respEvent.getCode()) {

                case 253:
                    //网络失败
                    view.noLogin();
                    break;

                case 254:
                    //请求失败
                    view.noLogin();
                    break;

                case 255:
                    //请求成功
                    LoginBean loginBean = respEvent.getT();
                    String user_id = loginBean.getUser_id();
                    // The id and balance are stored and Api.tel is set before view.reLogin() is
                    // called, so they are already in place when the view reacts.
                    SharedHelper.setString(context,"user_id",user_id);
                    SharedHelper.setString(context,"balance",loginBean.getBalance());
                    Api.tel = loginBean.getPhone();
                    view.reLogin();
                    break;
            }
        }
    }
}
