/*
 * Indeterminate spinner view that draws a 270 degree arc whose start angle is taken from the
 * uptime clock, so it turns once a second and redraws itself for as long as it is shown.
 */
package com.ralvonia.xdqdb.widget.progress_dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: an arc turning once a second while the view is shown.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3F8EFC"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 40 dp square, used where the parent allows.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset so the round-capped stroke stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - side) / 2, (getHeight() - side) / 2,
                (getWidth() + side) / 2, (getHeight() + side) / 2);
        // Start angle follows the clock; e.g. 250 ms into a second gives 90 degrees.
        float start = SystemClock.uptimeMillis() % 1000 * 360f / 1000;
        canvas.drawArc(bounds, start, 270, false, paint);
        // Redrawing stops once the view is not shown and resumes on its next draw.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
