/*
 * Drives the identity-verification screen. It checks form input, forwards requests to
 * UserNoInforModel, and routes EventBus replies back to the view: user info, ID-card and full
 * uploads, face records, the face-engine URL and account status. Each subscriber filters by URL
 * path, because EventBus delivers every RespEvent to all of them. The ID-card check and the full
 * upload share one reply path, so postIDCardPending records which one was sent last and decides
 * which view method receives a success reply. Replies are only received between start() and end().
 */
package com.ralvonia.xdqdb.mvp.presenter;

import android.text.TextUtils;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.DaggerModelComponent;
import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;
import com.ralvonia.xdqdb.mvp.model.UserNoInforModel;
import com.ralvonia.xdqdb.ui.authentication.contract.UserNoInforContract;

import telrovia.core.RespEvent;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNoInforPresenter implements UserNoInforContract.Presenter{

    private UserNoInforContract.View view;

    @Inject
    UserNoInforModel model;
    /**
     * Set to true after postIDCard sends a request. Set to false after putUpLoadUinfor sends one,
     * and after any reply on the shared path. Example: postIDCard followed by a 255 reply calls
     * view.postIDCard. If putUpLoadUinfor is sent before that reply arrives, the flag is already
     * false, and the reply goes to view.putUpLoadUinfor.
     */
    private boolean postIDCardPending;

    public UserNoInforPresenter(UserNoInforContract.View view){
        this.view = view;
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void end() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新用户信息
     * @param user_id
     */

    @Override
    public void getUserInfor(String user_id) {
        model.getUserInforDta(user_id);
    }

    /**
     * This overloads getUserInfor(String) by parameter type: EventBus calls this one and the view
     * calls the other. The path matches UserInforPresenter's handler, with a different 253 message
     * and a different view callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfor(RespEvent<UserInforBean> respEvent){
        if (respEvent.getUrl().equals("/user/findUserBasicInfo")){
            switch (respEvent.getCode()) {

                case 253:
                    //网络失败
                    view.showToast("获取信息失败！稍后再试");
                    break;

                case 254:
                    //请求失败
                    if (respEvent.isAlert()) {
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;

                case 255:
                    //请求成功
                    view.UserInforData(respEvent.getT());
                    break;
            }
        }
    }

    /**
     * 校验并提交认证信息
     * @param user_id
     * @param true_name
     * @param idcard_no
     * @param organize_name
     * @param ad_code
     * @param ad_path
     */
    @Override
    public void putUpLoadUinfor(String user_id, String true_name, String idcard_no, String organize_name, String ad_code, String ad_path,
                                File id_just, File id_back, File work_gongpai, File work_mingpian, boolean isZMFace) {
        // When any check fails, nothing is sent and the flag keeps its value; checkInfo has
        // already shown the toast.
        if (checkInfo(true_name, idcard_no, organize_name, ad_code, ad_path, id_just, id_back, work_gongpai, work_mingpian, isZMFace)) {
            model.putUpLoadUinfor(user_id, true_name, idcard_no, organize_name, ad_code, ad_path,
                    id_just, id_back, work_gongpai, work_mingpian);
            // Cleared after sending so that a success reply on the shared path goes to
            // view.putUpLoadUinfor.
            postIDCardPending = false;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. A city path containing "全部"
     * counts as not chosen. The ID photos need both sides, and a work photo set passes if either
     * photo is there.
     */
    private boolean checkInfo(String true_name, String idcard_no, String organize_name, String ad_code, String ad_path, File id_just, File id_back, File work_gongpai, File work_mingpian, boolean isZMFace) {
        if(TextUtils.isEmpty(true_name)) {
            view.showToast("请输入姓名");
        } else if(TextUtils.isEmpty(idcard_no)) {
            view.showToast("请输入身份证号");
        } else if(TextUtils.isEmpty(organize_name)) {
            view.showToast("请输入所属机构名称");
        } else if(TextUtils.isEmpty(ad_path)) {
            view.showToast("请选择工作城市");
        } else if(ad_path.contains("全部")) {
            view.showToast("请选择正确的工作城市");
        } else if(id_just == null || id_back == null) {
            view.showToast("身份证照上传不完整");
        } else if(work_gongpai==null && work_mingpian == null) {
            view.showToast("工作照");
        }else if (!isZMFace){
            view.showToast("请先完成人脸识别");
        } else{
            return true;
        }
        return false;
    }

    @Override
    public void postIDCard(String user_id, String true_name, String idcard_no) {
        // Only the name and ID number are checked here, not the photos, city or face result that
        // the full upload requires.
        if(TextUtils.isEmpty(true_name)) {
            view.showToast("请输入姓名");
        } else if(TextUtils.isEmpty(idcard_no)) {
            view.showToast("请输入身份证号");
        }else {
            model.postIDCard(user_id, true_name, idcard_no);
            // Set after the request is handed to the model, so that the success reply routes to
            // view.postIDCard.
            postIDCardPending = true;
        }
    }

    //获取用户上传信息提交状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postIDCardANDputUpLoadUinfor(RespEvent<UserUploadBean> respEvent){
        if (respEvent.getUrl().equals("/user/postIDCardsAuthen")){
            switch (respEvent.getCode()) {
                case 253:
                    //网络失败
                    view.showToast("匹配用户信息失败！");
                    break;

                case 254:
                    //请求失败
                    if (respEvent.isAlert()) {
                        view.showToast(String.valueOf(respEvent.getExtra()));
                    }
                    break;

                case 255:
                    //请求成功
                    if (postIDCardPending){
                        view.postIDCard(respEvent.getT());
                    }else {
                        view.putUpLoadUinfor(respEvent.getT());
                    }
                    break;
            }
            // Reset after every reply on this path, whatever its code, so a later upload reply is
            // not mistaken for an ID-card one.
            postIDCardPending = false;
        }
    }

    /**
     * 查找该用户人脸识别
     * @param user_id
     */
    @Override
    public void findZmxyFaceRecordByUserId(String user_id) {
        // The loading display shown here is closed only by disMiss in the reply subscriber below.
        view.disPlay();
        model.findZmxyFaceRecordByUserId(user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findZmxyFaceRecordByUserId(RespEvent<FaceFindBean> respEvent){
        // Only the face record's own reply hides the loading display. A 254 reply gives no message.
        if (respEvent.getUrl().equals("/credit/findZmxyFaceRecordByUserId")){
            view.disMiss();
            switch (respEvent.getCode()) {
                case 253:
                    //网络失败
                    view.showToast("查询人脸识别失败!");
                    break;

                case 255:
                    view.findZmxyFaceRecord(respEvent.getT());
                    break;
            }
        }

    }
    @Override
    public void getZmxyFaceEngine(String user_id) {
        model.getZmxyFaceEngine(user_id,"xdqdb");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZmxyFaceEngines(RespEvent<FaceEngineBean> respEvent){
        if (respEvent.getUrl().equals("/credit/getZmxyFaceEngine")){
            switch (respEvent.getCode()) {

                case 253:
                    //网络失败
                    view.showToast("网络不好,稍后再试");
                    break;

                case 254:
                    //请求失败
                    view.showToast(respEvent.getExtra().toString());
                    break;

                case 255:
                    //请求成功
                    view.onFaceEngineResult(respEvent.getT().getZmxy_face_url());
                    break;
            }
        }
    }

    @Override
    public void selectUserStatus(String user_id){
        model.selectUserStatus(user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectUserStatus(RespEvent<UserStatusBean> respEvent){
        // UserRechargePresenter handles this same path too; if both are registered, each updates
        // its own view from the same reply.
        if (respEvent.getUrl().equals("/user/findUserAccountInfo")){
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
                    view.setViewData(respEvent.getT());
                    break;
            }
        }
    }
}
