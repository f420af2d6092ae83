/*
 * Handles the password-reset screen. sendCode asks the injected ForgetModel for an SMS code, and
 * update submits the phone, code and new password. Replies come back as RespEvent objects on
 * EventBus. Two subscribers each pick their reply by request path and map codes 253, 254 and 255
 * to toasts. start must register the presenter before either request for the replies to reach it.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.ForgetBean;
import com.ralvonia.xdqdb.mvp.model.ForgetModel;
import com.ralvonia.xdqdb.ui.login.contract.ForgetContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPresenter implements ForgetContract.Presenter {

    @Inject
    ForgetModel model;

    private ForgetContract.View view;

    public ForgetPresenter(ForgetContract.View view) {
        this.view = view;
        setupDagger2();
    }

    private void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Forwards the three values unchanged; empty input is not checked here.
     */
    @Override
    public void update(String oldPhone, String smsCode, String newPwd) {
        model.update(oldPhone, smsCode, newPwd);
    }

    @Override
    public void sendCode(String phone, int codeType) {
        model.sendCode(phone, codeType);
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
     * Both subscribers receive each RespEvent because the type argument is erased at run time, so
     * the path comparison keeps the SMS reply apart from the password reply. Unlike the other
     * handlers in this document, code 254 toasts a fixed text without looking at isAlert or the
     * extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<String> event) {
        if (event.getUrl().equals("/user/sendSmsCode")) {
            switch (event.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    view.showToast("短信发送失败");
                    break;
                case 255:
                    view.showToast("短信发送成功");
                    break;
            }
        }
    }

    /**
     * On 255 the toast is shown before exit closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEventForget(RespEvent<ForgetBean> event) {
        if (event.getUrl().equals("/user/modifyLoginPwd")) {
            switch (event.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    view.showToast("修改失败,请检查输入是否正确");
                    break;
                case 255:
                    view.showToast("修改成功");
                    view.exit();
                    break;
            }
        }
    }
}
