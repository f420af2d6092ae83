/*
 * Drives two identity-verification screens. The ID-card form and the workplace form each get their
 * input checked here, and valid input is handed to the injected AuthModel. The model's replies
 * come back as RespEvent objects on EventBus, where a @Subscribe handler filters them by request
 * path and turns the reply code into view calls. Only the view given to the constructor is set, so
 * one presenter serves one screen. start must register with the bus before replies can arrive, and
 * end unregisters it.
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.text.TextUtils;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.CompanyListBean;
import com.ralvonia.xdqdb.mvp.bean.IDCardBean;
import com.ralvonia.xdqdb.mvp.bean.OrganizeAuthenBean;
import com.ralvonia.xdqdb.mvp.model.AuthModel;
import com.ralvonia.xdqdb.ui.authentication.contract.AuthContract;
import com.ralvonia.xdqdb.utils.IDCardValidate;

import telrovia.core.RespEvent;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthPresenter implements AuthContract.AuthInfoPresenter {

    /**
     * Filled by setupDagger2 during construction; every request method depends on it.
     */
    @Inject
    AuthModel authModel;
    /**
     * Set only by the name-view constructor and null otherwise; the ID-card reply handler uses it.
     */
    private AuthContract.AuthNameView authNameView;
    /**
     * Set only by the work-view constructor and null otherwise; the company and organisation reply
     * handlers use it.
     */
    private AuthContract.AuthWorkView authWorkView;

    public AuthPresenter(AuthContract.AuthNameView nameView) {
        this.authNameView = nameView;
        setupDagger2();
    }

    public AuthPresenter(AuthContract.AuthWorkView workView) {
        this.authWorkView = workView;
        setupDagger2();
    }

    /**
     * Builds a new model component from the application's app component and injects this instance,
     * which assigns authModel. Both constructors call it after storing their view.
     */
    private void setupDagger2() {
        DaggerModelComponent.builder()
                .appComponent(BorrowHelpApp.get().getAppComponent())
                .build()
                .inject(this);
    }


    /**
     * Checks run in order, and the first failing one shows a single toast and returns without a
     * request. The ID number passes only when IDCardValidate.validate_effective returns exactly
     * the same string. Front and back photos are required, while the hand-held photo is forwarded
     * unchecked, null included. consume_time goes to the model as text, so 1500 becomes "1500".
     */
    @Override
    public void postIDCardsAuthen(String uid, String name, String idcard_no, long consume_time, File idcard_front_file,
                                  File idcard_back_file,
                                  File hand_idcard_file) {
        if (TextUtils.isEmpty(name)) {
            authNameView.showToast("请输入姓名");
        } else if (TextUtils.isEmpty(idcard_no)) {
            authNameView.showToast("请输入身份证号");
        } else if (!IDCardValidate.validate_effective(idcard_no).equals(idcard_no)) {
            authNameView.showToast("请输正确的身份证号码");
        } else if (idcard_front_file == null || idcard_back_file == null) {
            authNameView.showToast("请上传身份证照");
        } else {
            authModel.postIDCardsAuthen(uid, name, idcard_no, String.valueOf(consume_time), idcard_front_file, idcard_back_file, hand_idcard_file);
        }
    }


    /**
     * EventBus dispatches by runtime class and the RespEvent type argument is erased, so every
     * subscriber in this class receives every RespEvent; the path check picks out the ID-card
     * reply. Codes other than 253, 254 and 255 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putUpLoadUinfor(RespEvent<IDCardBean> event) {
        if (event.getUrl().equals("/user/postIDCardsAuthen")) {
            switch (event.getCode()) {
                case 253:
                    authNameView.showToast("提交个人信息失败！");
                    break;
                case 254:
                    // Code 254 only toasts when the event asks for an alert; String.valueOf turns
                    // a null extra into the text "null".
                    if (event.isAlert()) {
                        authNameView.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    authNameView.onSuccess(event.getT());
                    break;
            }
        }
    }

    /**
     * Only sends the request; the result arrives in the subscriber of the same name below.
     */
    @Override
    public void findViewItemByCodeNo(String drop_down_code_no) {
        authModel.findViewItemByCodeNo(drop_down_code_no);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findViewItemByCodeNo(RespEvent<CompanyListBean> event) {
        if (event.getUrl().equals("/system/findViewItemByCodeNo")) {
            switch (event.getCode()) {
                case 253:
                    authWorkView.findCompanyFaild();
                    break;
                case 254:
                    if (event.isAlert()) {
                        authWorkView.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    authWorkView.findCompanySuccess(event.getT());
                    break;
            }
        }
    }

    /**
     * Validation stops at the first failing check with one toast. The address must be non-empty
     * and must not contain either of the two listed words, and company type and name must be
     * non-empty. ad_code, ad_path and the phone are passed on unchecked.
     */
    @Override
    public void postOrganizeAuthen(String uid,
                                   String ad_code,
                                   String ad_path,
                                   String view_company_type,
                                   String organize_name,
                                   String organize_address,
                                   String organize_phone,
                                   String consume_time,
                                   File work_card_file,
                                   File bussiness_card_file,
                                   File contract_autograph_file,
                                   File work_logo_photo_file) {
        int pic_num = 0;
        if (TextUtils.isEmpty(organize_address)) {
            authWorkView.showToast("请选择城市");
        } else if (organize_address.contains("全部") || organize_address.contains("全国")) {
            authWorkView.showToast("请选择真实的工作城市地址");
        } else if (TextUtils.isEmpty(view_company_type)) {
            authWorkView.showToast("请选择公司类型");
        } else if (TextUtils.isEmpty(organize_name)) {
            authWorkView.showToast("请输入公司名称");
        } else {//在请求前做处理
            // Every "%" is removed from the name before sending, so "ab%c" goes out as "abc".
            if (organize_name.contains("%")) {
                organize_name = organize_name.replace("%", "");
            }
            //选择两张认证图片
            if (work_card_file != null) {
                pic_num++;
            }
            if (bussiness_card_file != null) {
                pic_num++;
            }
            if (contract_autograph_file != null) {
                pic_num++;
            }
            if (work_logo_photo_file != null) {
                pic_num++;
            }
            // At least two of the four photos are needed. Work card plus contract gives pic_num 2
            // and submits; a single photo gives 1 and only shows a toast.
            if (pic_num < 2) {
                authWorkView.showToast("请任选两种证件上传");
            } else {
                // The view's display call happens only on the submitting path, before the request
                // is sent.
                authWorkView.disPlay();
                authModel.postWorkAuthen(uid, ad_code,
                        ad_path,
                        view_company_type,
                        organize_name,
                        organize_address,
                        organize_phone,
                        consume_time,
                        work_card_file,
                        bussiness_card_file,
                        contract_autograph_file,
                        work_logo_photo_file);
            }
        }
    }

    /**
     * Codes 253 and 254 both report failure to the view; 254 also toasts the extra when the event
     * asks for an alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postOrganizeAuthen(RespEvent<OrganizeAuthenBean> event) {
        if (event.getUrl().equals("/user/postOrganizeAuthen")) {
            switch (event.getCode()) {
                case 253:
                    authWorkView.OrganizeAuthenFaild();
                    break;
                case 254:
                    authWorkView.OrganizeAuthenFaild();
                    if (event.isAlert()) {
                        authWorkView.showToast(String.valueOf(event.getExtra()));
                    }
                    break;
                case 255:
                    authWorkView.OrganizeAuthenSuccess(event.getT());
                    break;
            }
        }
    }

    /**
     * Must run before a request for its reply to be delivered. EventBus rejects a second
     * registration of the same object without an unregister in between.
     */
    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    /**
     * Pair with start; otherwise the bus keeps this presenter and its view reachable.
     */
    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the credentials and image to the model unchanged.
     */
    @Override
    public void ocridCard(String api_key, String api_secret, File image) {
        authModel.ocridCard(api_key, api_secret, image);
    }
}
