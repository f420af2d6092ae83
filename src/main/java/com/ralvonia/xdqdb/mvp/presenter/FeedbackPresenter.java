/*
 * Sends a feedback text with up to four files through the injected FeedbackModel and reports the
 * result to the view. upLoadFeedback shows the view's progress display before the request, and the
 * subscriber hides it when a reply event arrives. start and end register and unregister with
 * EventBus, so replies reach the presenter only in between.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.model.FeedbackModel;
import com.ralvonia.xdqdb.ui.mine.contract.FeedbackContract;

import telrovia.core.RespEvent;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    @Inject
    FeedbackModel model;

    private FeedbackContract.View view;

    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
        setDagger2();
    }

    private void setDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }


    /**
     * Text and files are forwarded as given; this method performs no check on them.
     */
    @Override
    public void upLoadFeedback(String user_id, String feedback_content, File file1, File file2, File file3, File file4) {
        view.disPlay();
        model.upLoadFeedback(user_id, feedback_content, file1, file2, file3, file4);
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
     * disMiss runs before the path check, so it fires on every RespEvent the bus delivers here,
     * not only the feedback reply. On 255 the success toast is shown before inOK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadFeedBack(RespEvent<String> event) {
        view.disMiss();
        if (event.getUrl().equals("/user/postUserFeedbackRecord")) {
            switch (event.getCode()) {
                case 253:
                    view.showToast("因网络原因,提交反馈失败");
                    break;
                case 254:
                    if (event.isAlert()) {
                        view.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    view.showToast("反馈成功");
                    view.inOK();
                    break;
            }
        }
    }
}
