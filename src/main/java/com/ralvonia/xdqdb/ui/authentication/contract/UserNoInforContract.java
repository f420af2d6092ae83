/*
 * Splits the unverified user's flow into a presenter and a view. Each presenter call takes a user
 * id plus form values, and the view receives each result. Upload and ID-card checks both report
 * through UserUploadBean, face lookups through FaceFindBean or a URL string, and status through
 * UserStatusBean.
 */
package com.ralvonia.xdqdb.ui.authentication.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;

import java.io.File;

/**
 * MVP contract of the screen where a not yet verified user enters name, ID number, city and
 * photos and passes the face check.
 */
public interface UserNoInforContract {

    interface View extends IView {
        void showToast(String message);

        void UserInforData(UserInforBean result);

        void postIDCard(UserUploadBean result);

        void putUpLoadUinfor(UserUploadBean result);

        void findZmxyFaceRecord(FaceFindBean face);

        void onFaceEngineResult(String zmxy_face_url);

        void setViewData(UserStatusBean bean);
    }

    interface Presenter extends IPrenseter {
        void getUserInfor(String user_id);

        /**
         * Four photo files travel in one call together with the text fields and the isZMFace flag.
         * The method shares its name with the view callback putUpLoadUinfor.
         */
        void putUpLoadUinfor(String user_id, String true_name, String idcard_no, String organize_name, String ad_code,
                             String ad_path, File id_just, File id_back, File work_gongpai, File work_mingpian,
                             boolean isZMFace);

        void postIDCard(String user_id, String true_name, String idcard_no);

        void findZmxyFaceRecordByUserId(String user_id);

        void getZmxyFaceEngine(String user_id);

        void selectUserStatus(String user_id);
    }
}
