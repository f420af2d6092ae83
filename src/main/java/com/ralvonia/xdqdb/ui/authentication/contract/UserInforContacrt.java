package com.ralvonia.xdqdb.ui.authentication.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;

/**
 * MVP contract of the screen that shows the verified user's basic information.
 */
public interface UserInforContacrt {

    interface View {
        void showToast(String message);

        void getUserInforData(UserInforBean bean);
    }

    interface Presenter extends IPrenseter {
        void getUserInfor(String user_id);
    }
}
