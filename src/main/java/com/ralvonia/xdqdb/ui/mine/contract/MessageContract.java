/*
 * Declares the paged message list: the presenter fetches one page for a user id, and the view
 * receives that page's bean or a message.
 */
package com.ralvonia.xdqdb.ui.mine.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.MessageBean;

public interface MessageContract {

  interface Presenter extends IPrenseter {
    void getMessageList(String userId, int page);
  }

  interface View {

    void showToast(String message);

    void setViewData(MessageBean bean);
  }
}
