/*
 * Splits a recharge screen into a presenter and a view. The presenter queries a user's status, the
 * recharge bonus and the user's first trade record. The view receives each result through its own
 * callback, shows toasts, and opens or closes a loading dialog.
 */
package com.ralvonia.xdqdb.ui.product.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;

public interface UserRechargeContract {
    interface Presenter extends IPrenseter{
        void selectUserStatus(String userId);

        void findRechangeBonus();

        void findUserFirstTradeRecord(String userId);
    }

    interface View {
        void showLoadingDialog();

        void finishLoadingDialog();

        void getData(UserStatusBean bean);

        void onRechargeSuccess(RechargeMoneyBean bean);

        void showToast(String msg);

        void findFirstTrade(FirstTradeRecord firstTradeRecord);
    }
}
