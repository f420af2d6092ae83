/*
 * MVP contract for the order-grabbing home list. The Presenter loads a page of orders from the
 * user id, page number and filter values, and loads banner data separately. The View supplies the
 * page number and user id and receives the orders, an empty-state signal, banners, real-time grab
 * data and toast messages.
 */
package com.ralvonia.xdqdb.ui.home.contract;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.common.IView;
import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;

public interface FragmentGrabSingleContract {

    interface View extends IView {
        void showToast(String msg);

        /**
         * 设置订单
         */
        void setViewDta(FragmentGrabSingleBean bean);

        void noData();

        int getPageNo();

        String getUserId_2();

        /**
         * 设置Banner条数据
         */
        void setBannerHolder(BannerBean bean);

        void findRealTimeGrab(GrabsBean bean);
    }

    interface Presenter extends IPrenseter {
        /**
         * City, city code and push are passed as strings, while the page number and sort type are
         * ints.
         */
        void getGrabSingleData(String userId, int pageNo, String city, String cityCode, int sortType, String push);

        void getBannerHolder();
    }
}
