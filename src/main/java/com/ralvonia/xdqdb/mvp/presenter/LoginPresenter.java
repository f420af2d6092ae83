/*
 * Signs a user in by phone and password for a LoginContract view. login() shows the view's
 * progress state and asks the model; respEvent() later hides that state and reports the result. On
 * code 255 it also stores the returned user id and balance through SharedHelper, and puts the
 * phone into the static Api.tel for other code to read. Replies reach this presenter only between
 * start() and end().
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.mvp.model.LoginModel;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.ui.login.contract.LoginContract;
import com.ralvonia.xdqdb.utils.SharedHelper;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter implements LoginContract.Presenter {

    @Inject
    LoginModel model;
    private LoginContract.View view;
    private Context context;

    public LoginPresenter(LoginContract.View v, Context context) {
        this.view = v;
        //Dagger2注入
        this.context = context;
        setupDagger2();
    }

    private void setupDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void login(String phone, String password) {
        // disPlay() is called first and is paired with the disMiss() in respEvent() once the login
        // reply arrives.
        view.disPlay();
        model.login(phone, password);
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
    public void respEvent(RespEvent<LoginBean> responesEvent) {
        if (responesEvent.getUrl().equals("/user/loginByPassword")) {
            // Dismissed for every reply to this URL, whatever its code, so the progress state also
            // ends for codes outside 253 to 255.
            view.disMiss();
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    if (responesEvent.isAlert())
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                    break;
                case 255:
                    view.exits(responesEvent.getT());
                    LoginBean loginBean = responesEvent.getT();
                    // These values are stored after exits() has already run, so the view is
                    // notified before these keys are updated.
                    SharedHelper.setString(context, "user_id", loginBean.getUser_id());
                    SharedHelper.setString(context, "balance", loginBean.getBalance());

                    Api.tel = loginBean.getPhone();

                    break;
            }
        } else {
            return;
        }
    }

}
