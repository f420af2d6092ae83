package com.ralvonia.xdqdb.widget.progress_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvonia.xdqdb.R;

@SuppressWarnings("deprecation")
public class LightProgressDialog {

    /**
     * Looks up the message from a string resource and uses the non-cancelable overload.
     */
    public static Dialog create(Context context, int stringId) {
        return create(context, context.getResources().getString(stringId));
    }

    /**
     * The message view shows the message in white text; isCancle lets back close the dialog.
     */
    public static Dialog create(Context context, CharSequence message, boolean isCancle) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        // 获取控件

        TextView tvMsg = view.findViewById(R.id.message);
        // 设置文字颜色
        tvMsg.setTextColor(context.getResources().getColor(R.color.white));
        tvMsg.setText(message);
        // From Lollipop on, the platform colorAccent attribute exists; before that, the app's own
        // attribute is read instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int[] attrsArray = new int[]{
                    android.R.attr.colorAccent
            };
            // The styled attributes returned here are not read, only recycled.
            context.getTheme().obtainStyledAttributes(attrsArray).recycle();
        } else {
            int[] attrsArray = new int[]{
                    R.attr.colorAccent
            };
            context.getTheme().obtainStyledAttributes(attrsArray).recycle();
        }

        // 创建自定义样式dialog

        AlertDialog progressDialog = new AlertDialog.Builder(context, R.style.no_frame_dialog1).setView(view)
                .setCancelable(isCancle).create();
        // An outside tap never closes the dialog; unless isCancle, neither does back, so the
        // caller must dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Same as the overload above, never cancelable; the progress view lookup result goes unused.
     */
    public static Dialog create(Context context, CharSequence message) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        // 获取控件
        CircularProgress progress = view.findViewById(R.id.ProgressBar);
        TextView tvMsg = view.findViewById(R.id.message);
        // 设置文字颜色
        tvMsg.setTextColor(context.getResources().getColor(R.color.white));
        tvMsg.setText(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int[] attrsArray = new int[]{
                    android.R.attr.colorAccent
            };
            context.getTheme().obtainStyledAttributes(attrsArray).recycle();
        } else {
            int[] attrsArray = new int[]{
                    R.attr.colorAccent
            };
            context.getTheme().obtainStyledAttributes(attrsArray).recycle();
        }
        // 创建自定义样式dialog

        AlertDialog progressDialog = new AlertDialog.Builder(context, R.style.no_frame_dialog1).setView(view)
                .setCancelable(false).create();
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
