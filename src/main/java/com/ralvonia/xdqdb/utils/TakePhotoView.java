/*
 * ImageView that forwards a tap and a long press to two separate single-method listeners, each one
 * wrapped in the platform click listener it replaces.
 */
package com.ralvonia.xdqdb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Photo slot of a form: a short tap and a long press each go to their own listener.
 */
public class TakePhotoView extends ImageView {

    public TakePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShortClickListener(final OnTakePhotoClickListener listener) {
        // The view holds a single click listener, so a second call replaces the first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setLongClickListener(final OnLongTakePhotoClickListener listener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick();
                // Returning true consumes the long press, so the short-click listener does not
                // also fire when the finger lifts.
                return true;
            }
        });
    }

    public interface OnTakePhotoClickListener {
        void onClick();
    }

    public interface OnLongTakePhotoClickListener {
        void onLongClick();
    }
}
