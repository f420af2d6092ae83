package com.ralvonia.xdqdb.utils;

import android.widget.PopupWindow;

/**
 * The app's popup window type; a plain PopupWindow.
 */
public class WPopupWindow extends PopupWindow {
}
