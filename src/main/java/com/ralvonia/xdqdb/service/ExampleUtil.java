package com.ralvonia.xdqdb.service;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper; note the message comes before the context.
 */
public class ExampleUtil {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
