/*
 * Presenter for the registration screen. It forwards code and sign-up requests to the injected
 * RegisterModel and turns the replies posted on EventBus into toasts or closes the view. Results
 * never come back as return values; they arrive only while the presenter is registered between
 * start() and end(), so start() must run before sendCode or register for their replies to be seen.
 * Each subscriber picks its reply by URL path, then branches on the reply code: 253 and 254 lead
 * to messages and 255 to the success action.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.RegisterBean;
import com.ralvonia.xdqdb.mvp.model.RegisterModel;
import com.ralvonia.xdqdb.ui.login.contract.RegisterContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPresenter implements RegisterContract.Presenter{

    private RegisterContract.View view;
    private Context context;
    @Inject
    RegisterModel model;

    /**
     * Injection runs inside the constructor, so model is set before any request method can be
     * called.
     */
    public RegisterPresenter(RegisterContract.View view, Context context){
        this.view = view;
        this.context = context;
        setupDagger2();
    }

    /**
     * Builds a new component for each presenter and relies on the application object already
     * holding its app component.
     */
    private void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * 发送验证码
     * @param phone
     * @param code_type
     */
    @Override
    public void sendCode(String phone, int code_type) {
        model.sendCode(phone,code_type);
    }

    /**
     * 注册
     * @param phone
     * @param sms_code
     * @param password
     */
    @Override
    public void register(String phone, String sms_code, String password) {
        model.register(phone,sms_code,password);
    }

    @Override
    public void start() {
        // EventBus throws if the same object registers twice, so every start() must be paired with
        // an end() before the next start().
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送验证码回调接口
     * @param respEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<String> respEvent){
        // EventBus matches subscribers by the erased class RespEvent, so this method also receives
        // the sign-up reply and every other RespEvent; the URL test keeps only the code-sending
        // reply, and codes other than 253 to 255 are ignored.
        if (respEvent.getUrl().equals("/user/sendSmsCode")){
            switch (respEvent.getCode()) {

                case 253:
                    //网络失败
                    view.showToast("网络不好,稍后再试");
                    break;

                case 254:
                    //请求失败
                    if (respEvent.isAlert()) {
                        // Only replies flagged for alert show their extra text; other request
                        // failures show nothing.
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;

                case 255:
                    //请求成功
                    view.showToast("发送成功");
                    //发送成功才进行友盟统计
                    MobclickAgent.onEvent(context,"register");
                    break;
            }
        }
    }

    /**
     * 注册回调接口
     * @param respEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEventRegister(RespEvent<RegisterBean> respEvent){
        // The same URL filtering applies here for the sign-up reply; a 253 or 254 reply leaves the
        // screen open, and only 255 reaches view.exit().
        if (respEvent.getUrl().equals("/user/registerUser")){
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
                    RegisterBean registerBean = respEvent.getT();
                    registerBean.getToken();
                    view.exit();
                    break;
            }
        }
    }
}
