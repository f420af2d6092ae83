/*
 * Loads and saves a user's customised filter settings for a HomeScreeContract view. Requests go to
 * the injected ScreenModel, and replies come back as RespEvents over EventBus. Those replies are
 * matched by URL, with one handler for the load reply and one for the save reply. start() must
 * register the presenter before either request, and end() unregisters it; after that, replies are
 * no longer delivered here.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.mvp.model.ScreenModel;
import com.ralvonia.xdqdb.ui.home.contract.HomeScreeContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeScreenPresnter implements HomeScreeContract.ScreenPresenter {
    @Inject
    ScreenModel model;
    HomeScreeContract.View view;

    public HomeScreenPresnter(HomeScreeContract.View view) {
        this.view = view;
        setupDagger2();
    }

    /**
     * Called from the constructor so that model is injected before showCustomizeFilter or
     * postCustomizeFilter can run.
     */
    private void setupDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void start() {
        // Calling this twice without end() in between makes EventBus throw, since it rejects a
        // subscriber that is already registered for an event type.
        EventBus.getDefault().register(this);

    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCustomizeFilter(String userId) {
        model.showCustomizeFilter(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEvent(RespEvent<ScreenItemBean> responesEvent) {
        // Both handlers here take RespEvent, which EventBus dispatches by raw class, so each one
        // receives the load and save replies alike; this URL test is what separates them.
        if (responesEvent.getUrl().equals("/grab/showCustomizeFilter")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.onFailed();
                    break;
                case 254:
                    // Without isAlert(), a 254 reply leaves the view untouched, not even calling
                    // onFailed(), unlike code 253.
                    if (responesEvent.isAlert()) {
                        view.onShowToast(responesEvent.getExtra());
                        view.onFailed();
                    }
                    break;
                case 255:
                    //成功
                    view.onSuccess(responesEvent.getT());
                    break;
            }
        }
    }

    //用户提交表单
    @Override
    public void postCustomizeFilter(String userId, String work_city, String credit_grade, String loan_amount, String loan_period, String social_security, String provident_fund, String age, String sex, String accepted_time, int message_push, int reset) {
        // Passes all twelve values through unchanged; no checks are done here, so empty or null
        // strings reach the model as given.
        model.postCustomizeFilter(userId, work_city, credit_grade, loan_amount, loan_period, social_security, provident_fund, age, sex, accepted_time, message_push, reset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postCustomizeFilter(RespEvent<String> responesEvent) {
        if (responesEvent.getUrl().equals("/grab/postCustomizeFilter")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.onFailed();
                    view.showToast("失败！");
                    break;
                case 254:
                    if (responesEvent.isAlert()) {
                        view.onFailed();
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                    }
                    break;
                case 255:
                    //成功
                    view.onPostSuccess(responesEvent.getT());
                    break;
            }
        }
    }
}
