package com.ralvonia.xdqdb.network;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BorrowHelpApp;

import java.io.File;

/**
 * Process-wide state: the logged-in phone number and the ID-card and work photos picked during
 * verification, which several screens share.
 */
public class Api {
    public static String tel;
    public static File ID_just;
    public static File ID_back;
    private static File work_gongpai;
    private static File work_mingpian;

    /**
     * The host of the API and of the app's web pages, from the server_host setting.
     */
    public static String getHost() {
        return BorrowHelpApp.get().getString(R.string.server_host);
    }

    public static File getID_just() {
        return ID_just;
    }

    public static void setID_just(File file) {
        ID_just = file;
    }

    public static File getID_back() {
        return ID_back;
    }

    public static void setID_back(File file) {
        ID_back = file;
    }

    public static File getWork_gongpai() {
        return work_gongpai;
    }

    public static void setWork_gongpai(File file) {
        work_gongpai = file;
    }

    public static File getWork_mingpian() {
        return work_mingpian;
    }

    public static void setWork_mingpian(File file) {
        work_mingpian = file;
    }
}
