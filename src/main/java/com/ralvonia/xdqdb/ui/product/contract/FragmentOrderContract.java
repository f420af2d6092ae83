package com.ralvonia.xdqdb.ui.product.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.OderBean;

public interface FragmentOrderContract {
    /**
     * Screen side of the order list; setData receives one page of results.
     */
    interface View extends IView {
        void showToast(String msg);
        void setData(OderBean data);
    }

    interface Presenter extends IPrenseter {
        /**
         * page and status are passed through as given; this contract sets no range for them.
         */
        void getOrder(String userId, int page, int status);
    }
}
