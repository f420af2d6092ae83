/*
 * Declares the feedback presenter, which uploads a user id, text and four image files, and a view
 * that is told of success through inOK or given a message through showToast.
 */
package com.ralvonia.xdqdb.ui.mine.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;

import java.io.File;

public interface FeedbackContract {
    interface Presenter extends  IPrenseter{
        void upLoadFeedback(String userId, String content, File zp1, File zp2, File zp3, File zp4);
    }

    interface View extends  IView{
        void inOK();

        void showToast(String msg);
    }
}
