/*
 * Loads the account status and invitation data for a profile screen through the injected
 * FragmentMyModel. Each request method calls the model, and the reply comes back as a RespEvent on
 * EventBus. There a same-named subscriber checks the request path and hands the payload or a toast
 * to the view. Replies reach it only between start and end.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel;
import com.ralvonia.xdqdb.ui.mine.contract.FragmentMyContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMyPresenter implements FragmentMyContract.Presenter {

    @Inject
    FragmentMyModel model;

    private FragmentMyContract.View view;
    private Context context;

    public FragmentMyPresenter(FragmentMyContract.View view, Context context) {
        this.view = view;
        this.context = context;
        setupDagger2();
    }

    /**
     * Public, unlike the other presenters' setup methods; each call builds a new component and
     * injects model again.
     */
    public void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void selectUserStatus(String user_id) {
        model.selectUserStatus(user_id);
    }

    /**
     * Handles the reply whose path is "/user/findUserAccountInfo". On 254 the extra is toasted
     * only when the event asks for an alert, and 255 passes the status bean to setViewData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectUserStatus(RespEvent<UserStatusBean> event) {
        if (event.getUrl().equals("/user/findUserAccountInfo")) {
            switch (event.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    if (event.isAlert()) {
                        view.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    view.setViewData(event.getT());
                    break;

            }
        }
    }

    @Override
    public void getInvitationLinkInfo() {
        model.getInvitationLinkInfo();
    }

    /**
     * Uses the same code mapping for the invitation reply: 253 shows a fixed failure toast and 255
     * passes the bean to onInviationSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getInvitationLinkInfo(RespEvent<InvitationBean> event) {
        if (event.getUrl().equals("/user/getInvitationLinkInfo")) {
            switch (event.getCode()) {
                case 253:
                    view.showToast("失败！");
                    break;
                case 254:
                    if (event.isAlert()) {
                        view.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    view.onInviationSuccess(event.getT());
                    break;

            }
        }
    }


    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering stops delivery; without it the bus keeps referencing this presenter and its
     * view.
     */
    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }
}
