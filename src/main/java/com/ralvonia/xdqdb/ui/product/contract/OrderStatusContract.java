/*
 * Pairs a view that supplies a product id and receives submitOK() with a presenter that submits an
 * order id, an integer status and a reason.
 */
package com.ralvonia.xdqdb.ui.product.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;

public interface OrderStatusContract {
    interface View extends IView {
        String productID();

        void showToast(String msg);

        void submitOK();
    }

    interface Presenter extends IPrenseter {
        void submitOrderStatus(String orderId, int status, String reason);
    }
}
