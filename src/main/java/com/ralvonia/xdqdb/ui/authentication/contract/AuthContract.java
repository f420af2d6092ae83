/*
 * Groups one presenter and two views for identity verification. The presenter takes every form
 * value as an argument. The work view exposes the same values through getters named after
 * postOrganizeAuthen's parameters, so a caller can read the form from the view and pass it
 * straight on.
 */
package com.ralvonia.xdqdb.ui.authentication.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.CompanyListBean;
import com.ralvonia.xdqdb.mvp.bean.IDCardBean;
import com.ralvonia.xdqdb.mvp.bean.OrganizeAuthenBean;

import java.io.File;

/**
 * MVP contract of the two verification steps: the real-name step (name, ID number and ID photos)
 * and the work step (city, company and work photos). One presenter serves both views.
 */
public interface AuthContract {

    interface AuthInfoPresenter extends IPrenseter {
        /**
         * consume_time is the time the user spent on the form.
         */
        void postIDCardsAuthen(String uid, String name, String idcard_no, long consume_time, File idcard_front_file,
                               File idcard_back_file, File hand_idcard_file);

        void findViewItemByCodeNo(String drop_down_code_no);

        /**
         * postIDCardsAuthen takes consume_time as a long, but this step takes it as a String,
         * matching the view's getConsume_time.
         */
        void postOrganizeAuthen(String uid, String ad_code, String ad_path, String view_company_type,
                                String organize_name, String organize_address, String organize_phone,
                                String consume_time, File work_card_file, File bussiness_card_file,
                                File contract_autograph_file, File work_logo_photo_file);

        void ocridCard(String api_key, String api_secret, File image);
    }

    /**
     * Unlike AuthWorkView, this does not extend IView, so an implementation carries only these two
     * callbacks.
     */
    interface AuthNameView {
        void showToast(String msg);

        void onSuccess(IDCardBean bean);
    }

    interface AuthWorkView extends IView {
        void showToast(String msg);

        String getView_code_no();

        String getUserId_2();

        String getAdCode();

        String getAdPath();

        String getViewCompanyType();

        String getOrganize_name();

        String getOrganize_address();

        String getOrganize_phone();

        String getConsume_time();

        /**
         * The four File getters follow the same order in which postOrganizeAuthen takes its photo
         * files.
         */
        File work_card_file();

        File business_card_file();

        File contract_autograph_file();

        File work_logo_photo_file();

        void onSuccess(String t);

        /**
         * 获取公司类型
         */
        void findCompanySuccess(CompanyListBean data);

        void findCompanyFaild();

        void OrganizeAuthenSuccess(OrganizeAuthenBean bean);

        void OrganizeAuthenFaild();
    }
}
