/*
 * Each public request method forwards the user id to the injected WebModel, and replies come back
 * as RespEvent objects through EventBus to the two subscriber methods, which run on the main
 * thread. Each subscriber keeps only events whose URL is its own endpoint, then branches on the
 * event code: 253 shows a network-error toast, 254 goes to failed(), and 255 hands the payload to
 * the view. Replies are delivered only while the presenter is registered, between start() and
 * end().
 */
package com.ralvonia.xdqdb.utils;

import android.content.Context;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.model.WebModel;

import telrovia.core.RespEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the in-app web screen: asks for the user's first-trade record and the face
 * verification URL, and hands refused requests with a known server code to the view's screen
 * router.
 */
public class WebPresenter implements WebContract.Presenter {

    private WebContract.View view;
    @Inject
    WebModel model;

    /**
     * The context is taken for the caller's sake; replies reach the view alone.
     */
    public WebPresenter(WebContract.View view, Context context) {
        this.view = view;
        // Injection runs inside the constructor, so model is set before any request method can be
        // called.
        setupDagger2();
    }

    private void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void start() {
        // EventBus refuses to register the same subscriber twice, so start() and end() must be
        // called in pairs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getZmxyFaceEngine(String userId) {
        model.getZmxyFaceEngine(userId, "xdqdb");
    }

    @Override
    public void findFirstTrade(String userId) {
        model.findUserFirstTradeRecord(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstTradeRecord(RespEvent<FirstTradeRecord> respEvent) {
        // EventBus matches subscribers by the event's runtime class and generics are erased, so
        // both subscriber methods receive every RespEvent; this URL check is what keeps only the
        // first-trade reply here.
        if (respEvent.getUrl().equals("/loan/findUserFirstTradeRecord")) {
            switch (respEvent.getCode()) {
                case 253:
                    view.showToast("网络异常");
                    break;
                case 254:
                    failed(respEvent);
                    break;
                case 255:
                    view.findFirstTrade(respEvent.getT());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void faceEngine(RespEvent<FaceEngineBean> respEvent) {
        if (respEvent.getUrl().equals("/credit/getZmxyFaceEngine")) {
            switch (respEvent.getCode()) {
                case 253:
                    view.showToast("网络异常");
                    break;
                case 254:
                    failed(respEvent);
                    break;
                case 255:
                    view.onFaceEngineResult(respEvent.getT().getZmxy_face_url());
                    break;
            }
        }
    }

    /**
     * A server code the view routes to a screen goes there; any other refusal shows its message.
     */
    private void failed(RespEvent<?> respEvent) {
        // Example: server code 401 goes to view.stActivity(401); code 409 with isAlert() true
        // shows getExtra() as a toast, and with isAlert() false shows nothing.
        int sercode = respEvent.getServerCode();
        switch (sercode) {
            case 400:
            case 401:
            case 403:
            case 404:
            case 500:
                view.stActivity(sercode);
                break;
            default:
                if (respEvent.isAlert()) {
                    view.showToast(String.valueOf(respEvent.getExtra()));
                }
                break;
        }
    }
}
