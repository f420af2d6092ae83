/*
 * Feeds a home screen with three kinds of data from the injected GrabSingleModel: a filtered,
 * paged list, banner entries and a real-time feed. Each request method only calls the model. A
 * matching @Subscribe handler receives the RespEvent reply, selects it by request path and passes
 * the payload or a toast to the view. start and end bracket the time during which replies are
 * delivered. The handlers run on the main thread, so they can touch the view directly.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;
import com.ralvonia.xdqdb.mvp.model.GrabSingleModel;
import com.ralvonia.xdqdb.ui.home.contract.FragmentGrabSingleContract;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentGrabSinglePresenter implements FragmentGrabSingleContract.Presenter {

    @Inject
    GrabSingleModel model;

    private FragmentGrabSingleContract.View view;
    private Context context;

    public FragmentGrabSinglePresenter(FragmentGrabSingleContract.View view, Context context) {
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


    /**
     * All filters and the page number are passed on unchanged; the list reply is handled by the
     * subscriber of the same name.
     */
    @Override
    public void getGrabSingleData(String lending_user_id, int page, String lending_city, String lending_city_adcode, int time_sort, String push) {
        model.getGrabSingle(lending_user_id, page, lending_city, lending_city_adcode, time_sort, push);
    }

    /**
     * For 253, any non-null extra is toasted and noData is always called. For 254, the toast and
     * noData both happen only when the event asks for an alert, so a silent 254 leaves the view as
     * it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGrabSingleData(RespEvent<FragmentGrabSingleBean> event) {
        if (event.getUrl().equals("/loan/getLoanApplyListByCondition")) {
            switch (event.getCode()) {
                case 253:
                    if (event.getExtra() != null) {
                        view.showToast(event.getExtra().toString());
                    }
                    view.noData();
                    break;
                case 254:
                    if (event.isAlert()) {
                        view.showToast(String.valueOf(event.getExtra()));
                        view.noData();
                    }
                    break;
                case 255:
                    view.setViewDta(event.getT());
                    break;
            }
        }
    }

    /**
     * The reply arrives in respEventBannerHolder.
     */
    @Override
    public void getBannerHolder() {
        model.getBannerHolder();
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
     * Filters on the banner path. 253 toasts a fixed text, 254 toasts the extra only on alert, and
     * 255 passes the banner data on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void respEventBannerHolder(RespEvent<BannerBean> event) {
        if (event.getUrl().equals("/system/findBannerInfoList")) {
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
                    view.setBannerHolder(event.getT());
                    break;
            }
        }
    }

    /**
     * The reply goes to the subscriber of the same name below.
     */
    public void findRealTimeGrab() {
        model.findRealTimeGrab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findRealTimeGrab(RespEvent<GrabsBean> event) {
        // Uses a contains test rather than equals, so a path with extra text around this segment,
        // such as "/loan/findRealTimeGrab?page=1", still matches.
        if (event.getUrl().contains("/loan/findRealTimeGrab")) {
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
                    view.findRealTimeGrab(event.getT());
                    break;
            }
        }
    }

}
