package com.ralvonia.xdqdb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Picker view type held by the home screen; a plain View.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
