/*
 * Asks the model for a user's list by page and status for a FragmentOrderContract view, then
 * routes the reply back to that view. The constructor injects the model, getOrder() forwards the
 * request, and the answer arrives later as a RespEvent on EventBus. The view must therefore call
 * start() before requesting and end() when done. Between those two calls, respEventList() runs on
 * the main thread.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.mvp.model.OderModel;
import com.ralvonia.xdqdb.ui.product.contract.FragmentOrderContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderPresenter implements FragmentOrderContract.Presenter {
    @Inject
    OderModel model;

    private FragmentOrderContract.View view;
    private Context context;

    public FragmentOrderPresenter(FragmentOrderContract.View view, Context context) {
        this.view = view;
        this.context = context;


        setDagger2();
    }

    /**
     * Runs from the constructor, so model is set before any caller can reach getOrder().
     */
    private void setDagger2() {
        DaggerModelComponent.builder().appComponent(BorrowHelpApp.get().getAppComponent()).build().inject(this);
    }

    @Override
    public void getOrder(String user_id, int currentPage, int status) {
        model.getOderList(user_id, currentPage, status);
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
    public void respEventList(RespEvent<OderBean> responesEvent) {
        // EventBus matches handlers on the raw RespEvent class, so every response posted while
        // this presenter is registered arrives here; the URL test keeps only this endpoint's
        // replies.
        if (responesEvent.getUrl().equals("/loan/findUserGrabRecordList")) {
            switch (responesEvent.getCode()) {
                case 253:
                    view.showToast("网络不好,稍后再试");
                    break;
                case 254:
                    // A 254 reply without isAlert() shows nothing, and codes other than 253, 254
                    // and 255 are ignored.
                    if (responesEvent.isAlert()) {
                        view.showToast(String.valueOf(responesEvent.getExtra()));
                    }
                    break;
                case 255:
                    view.setData(responesEvent.getT());
                    break;
            }
        }

    }
}
