/*
 * Pairs a presenter that fetches records by user id and page with a view that receives a
 * RecordBean or a toast message.
 */
package com.ralvonia.xdqdb.ui.product.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.RecordBean;

public interface RecordContract {
    interface View {
        void showToast(String s);

        void getData(RecordBean bean);
    }

    interface Presenter extends IPrenseter {
        void getRecordData(String userId, int page);
    }
}
