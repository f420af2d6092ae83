/*
 * builder() puts a vertical layout, holding a fixed-height coloured block and a full-width button,
 * into a title-less Dialog with a transparent window at 80% of the screen width. The other methods
 * configure, show or dismiss that Dialog. builder() must be called first, because
 * setPositiveButton, setCancelable, show and dismiss all use the fields it creates.
 */
package com.ralvonia.xdqdb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small centred dialog: a plain banner area above one positive button.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView positiveButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog's views and returns this. */
    public AlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Placeholder for the promotion picture.
        View banner = new View(context);
        banner.setBackgroundColor(Color.parseColor("#FF7043"));
        // Heights are dp times density: at density 2 this block is 320 px and the button below is
        // 88 px.
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * density)));

        positiveButton = new TextView(context);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        StateListDrawable background = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first entry whose
        // states match, and the empty state set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#B71C1C")));
        background.addState(new int[0], new ColorDrawable(Color.parseColor("#E53935")));
        positiveButton.setBackgroundDrawable(background);
        int margin = (int) (16 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        params.setMargins(margin, margin, margin, margin);
        root.addView(positiveButton, params);

        dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width example: a 1080 px wide screen gives an 864 px dialog, and the height wraps the
        // content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
