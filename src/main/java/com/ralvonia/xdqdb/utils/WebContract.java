package com.ralvonia.xdqdb.utils;

import com.ralvonia.xdqdb.common.IPrenseter;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;

/**
 * MVP contract of the in-app web screen: the first-trade check, the face-verification URL and the
 * screens a server code sends the user to.
 */
public interface WebContract {

    interface View {
        void showToast(String msg);

        /**
         * sercode is the server's code of a refused request (400, 401, 403, 404, 500).
         */
        void stActivity(int sercode);

        void exit();

        void findFirstTrade(FirstTradeRecord firstTradeRecord);

        void toFace();

        void onFaceEngineResult(String zmxy_face_url);
    }

    interface Presenter extends IPrenseter {
        void getZmxyFaceEngine(String userId);

        void findFirstTrade(String userId);
    }
}
