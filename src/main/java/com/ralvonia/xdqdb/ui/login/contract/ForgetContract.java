/*
 * Declares a view that shows messages and closes, and a presenter that sends codes and updates
 * with phone, code and password.
 */
package com.ralvonia.xdqdb.ui.login.contract;

import com.ralvonia.xdqdb.common.IPrenseter;

public interface ForgetContract {

    interface View{
        void showToast(String msg);
        void exit();
    }

    interface Presenter extends IPrenseter{
        void sendCode(String tell,int type);
        void update(String tell,String code,String pwd);
    }
}
