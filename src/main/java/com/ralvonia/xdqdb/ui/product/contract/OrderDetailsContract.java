/*
 * Splits an order-details screen into a presenter and a view. The presenter fetches an
 * application's details, fetches a user's info and grabs an order. The view supplies the product
 * and user ids and receives each outcome through its own callback, including GrabFailed with a
 * numeric code.
 */
package com.ralvonia.xdqdb.ui.product.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;

public interface OrderDetailsContract {
    interface View extends IView {
        String productID();
        String getUserId_2();
        void showToast(String msg);

        void onSuccess(ProductDetailsBean contentBean);

        void onFailed();

        void findUserInfoSuccess(UserStatusBean contentBean);

        void GrabSuccess(String msg);

        void GrabFailed(int code);
    }

    interface Presenter extends IPrenseter {
        void findLoanApplyDetail(String productID, String userId_2);

        void findUserInfo(String userId);

        void GrabOrder(String userId, String applyId);
    }
}
