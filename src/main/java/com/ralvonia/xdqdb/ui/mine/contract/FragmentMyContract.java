/*
 * Pairs the presenter of the "My" screen, which looks up a user's status by id and fetches
 * invitation data, with view callbacks that receive the status bean, a message or the invitation
 * bean.
 */
package com.ralvonia.xdqdb.ui.mine.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;

public interface FragmentMyContract {
  interface Presenter extends IPrenseter {
    void selectUserStatus(String id);

    void getInvitationLinkInfo();
  }

  interface View{
    void setViewData(UserStatusBean bean);

    void showToast(String message);

    void onInviationSuccess(InvitationBean invitationBean);
  }
}
