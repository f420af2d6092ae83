/*
 * Pairs the view that RegisterActivity implements with presenter calls for sending a code and for
 * registering with phone, code and password.
 */
package com.ralvonia.xdqdb.ui.login.contract;

import com.ralvonia.xdqdb.common.IPrenseter;

public interface RegisterContract {

    interface View {
        void showToast(String msg);
        void exit();
    }

    interface Presenter extends IPrenseter{
        void sendCode(String tell,int type);
        void register(String tell,String code,String pwd);
    }
}
