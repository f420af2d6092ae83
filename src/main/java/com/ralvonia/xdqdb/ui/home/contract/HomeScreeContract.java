/*
 * MVP contract for the filter-settings screen. The presenter loads filter options for an id and
 * posts a customized filter. The View receives results through onSuccess, onFailed and
 * onPostSuccess, and exposes getters for the user's current answers: city, social security, sex,
 * age, amount, provident fund, period, credit grade, accepted time and push setting.
 */
package com.ralvonia.xdqdb.ui.home.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;

public interface HomeScreeContract {
    interface ScreenPresenter extends IPrenseter {
        void showCustomizeFilter(String userId);

        /**
         * Every filter value, including userId and acceptedTime, is passed as a String; only
         * messagePush and type are ints.
         */
        void postCustomizeFilter(String userId, String workCity, String creditGrade, String loanAmount, String loanPeriod, String socialSecurity,
                                 String providentFund, String age, String sex, String acceptedTime, int messagePush, int type);
    }

    interface View extends IView {
        /**
         * @param msg 提示的内容
         */
        void onShowToast(Object msg);

        /**
         * 数据请求成功回调
         *
         * @param model 数据
         */
        void onSuccess(ScreenItemBean model);

        /**
         * 数据请求失败回调
         */
        void onFailed();

        /**
         * 个性化过滤是否成功
         *
         * @param model 数据
         */
        void onPostSuccess(String model);

        /**
         * A second toast callback that takes a String, while onShowToast accepts any Object.
         */
        void showToast(String msg);

        //账户
        String getUserId_2();

        //送单城市
        String getWorkCity();

        // 社保
        String getSocialSecurity();

        // 性别
        String getSex();

        // 年龄
        String getAge();

        // 贷款金额
        String getLoanAmount();

        // 公积金
        String getProvidentFund();

        // 贷款期限
        String getLoanPeriod();

        // 信用等级
        String getCreditGrade();

        // 可接时间
        String getAcceptedTime();

        // 消息推送
        int getMessagePush();
    }
}
