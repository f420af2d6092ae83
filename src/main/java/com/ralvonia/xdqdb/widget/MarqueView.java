/*
 * ViewFlipper set up at construction with a 3000 ms flip interval and two 500 ms slide animations;
 * startWithList fills it with one single-line TextView per string and starts the automatic
 * flipping.
 */
package com.ralvonia.xdqdb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text ticker: shows one line at a time and moves the next one up from below every few
 * seconds.
 */
public class MarqueView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public MarqueView(Context context) {
        this(context, null);
    }

    public MarqueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the parent's height: the incoming line starts one full height
        // below and ends in place, and the outgoing line moves from in place to one height above,
        // so the text scrolls upward.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Replaces the lines shown and starts flipping through them when there is more than one. */
    public void startWithList(List<String> texts) {
        // Stopping and clearing first makes repeated calls replace the lines instead of adding to
        // them; with one string or none the flipper stays still.
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(Color.parseColor("#555555"));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
