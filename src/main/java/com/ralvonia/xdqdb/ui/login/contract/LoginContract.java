/*
 * The login view shows messages and receives a LoginBean through exits, and the presenter's login
 * takes a phone and password.
 */
package com.ralvonia.xdqdb.ui.login.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;

public interface LoginContract {

    interface View extends IView{
        void showToast(String msg);
        void exits(LoginBean info);
    }

    interface Presenter extends IPrenseter{
        void login(String phone,String pwd);
    }
}
