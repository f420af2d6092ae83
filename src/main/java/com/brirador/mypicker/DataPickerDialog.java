/*
 * Builds a bottom picker dialog entirely in code. The Builder collects a string list, a starting
 * index, a label and a listener; create() then puts a bar of two text buttons above a non-looping
 * LoopView. Each selection the wheel reports is written to a one-element array, and the confirm
 * handler reads that array. So confirm passes on the last index the wheel reported, or the
 * starting index if none came. Cancelling the dialog in any way reaches the listener's onCancel,
 * while confirm dismisses it, which does not run the cancel listener.
 */
package com.brirador.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one LoopView over a list of strings, a cancel label (the title) and a
 * confirm button that reports the chosen string and its index.
 */
public class DataPickerDialog extends Dialog {

    public DataPickerDialog(Context context) {
        super(context);
    }

    /**
     * onDataSelected receives the string and its index in the list given to setData; onCancel runs
     * whenever the dialog is cancelled.
     */
    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are an empty list, index 0 and the built-in cancel label.
         */
        private List<String> data = new ArrayList<>();
        private int selection;
        private String title = "取消";
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            // The list is stored by reference and handed to the LoopView unchanged, so later
            // changes to it show in the wheel.
            this.data = data;
            return this;
        }

        /** Index centred when the dialog opens. */
        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        /** Text of the cancel button at the left of the bar. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            final LoopView loopView = new LoopView(context);
            // Without looping, drags and taps stop at the list's ends instead of wrapping around.
            loopView.setLoop(false);
            loopView.setArrayList(data);
            loopView.setPosition(selection);
            // A one-element array lets the anonymous listener change a value that this method can
            // still read; it starts at selection, so confirming before any report returns the
            // opening index.
            final int[] selected = {selection};
            loopView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int index) {
                    selected[0] = index;
                }
            });

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(Color.parseColor("#F0F0F0"));
            TextView cancel = barButton(title, Color.parseColor("#666666"));
            TextView confirm = barButton("确定", Color.parseColor("#2B7DE1"));
            bar.addView(cancel);
            // This zero-width spacer has weight 1, so it takes all the free width, keeping cancel
            // at the left edge and pushing confirm to the right.
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(confirm);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(loopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Android accepts requestWindowFeature only before content is set, so this call has to
            // precede setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // The window spans the full width, sits at the bottom and uses the input-method
            // animation, so the dialog rises the way a keyboard does.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss() is used so the cancel listener below runs; a
                    // back press also cancels and goes through that same listener.
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    listener.onCancel();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the item at the last reported index is
                    // looked up in the same list the wheel shows.
                    dialog.dismiss();
                    listener.onDataSelected(data.get(selected[0]), selected[0]);
                }
            });
            return dialog;
        }

        private TextView barButton(String text, int color) {
            TextView view = new TextView(context);
            // 15 dp is converted to pixels, and the vertical padding is two thirds of it in
            // integer steps: 30 px at density 2 gives 30 / 3 * 2 = 20 px, while 22 px at density
            // 1.5 gives 7 * 2 = 14 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            view.setPadding(padding, padding / 3 * 2, padding, padding / 3 * 2);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return view;
        }
    }
}
