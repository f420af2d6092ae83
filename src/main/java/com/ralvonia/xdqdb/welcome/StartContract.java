package com.ralvonia.xdqdb.welcome;

import com.ralvonia.xdqdb.common.IPrenseter;

/**
 * Contract of the start screen, which logs in again with the saved phone and password.
 */
public interface StartContract {

    interface View {
        void noLogin();
        void reLogin();
    }

    interface Presenter extends IPrenseter {
        void login(String phone, String password);
    }
}
