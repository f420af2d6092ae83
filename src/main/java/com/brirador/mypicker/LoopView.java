/*
 * Draws a vertical wheel of strings and turns touches into changes of one offset, totalScrollY,
 * measured from the item at positon. A drag changes the offset directly, while a fling or tap
 * hands it to a task on a single Timer. startTimer replaces that Timer before each task is
 * scheduled, because a cancelled Timer accepts no new tasks. A release without a fling or tap
 * makes smoothScroll step the offset to a whole row through handler messages and finally send
 * WHAT_ITEM_SELECTED. getSelectItem turns positon plus the rounded offset into the index that
 * itemSelected reports.
 */
package com.brirador.mypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Wheel list of strings, looping or not: drag, fling (LoopTimerTask), tap-to-scroll
 * (MyTimerTask) and snapping to the nearest item, which is then reported to a LoopListener.
 */
public class LoopView extends View {
    /**
     * This constant sets both the measured height and the draw range: onDraw paints 7 / 2 + 1 = 4
     * rows on each side of the centre, 9 in all, so rows entering or leaving the edges are drawn
     * while scrolling.
     */
    private static final int VISIBLE_ITEMS = 7;
    /** Ticks of the timers, in ms: the tasks move by velocity * 10 / 1000 pixels per tick. */
    private static final long TICK = 10L;

    Handler handler;
    /** Pixels scrolled from the item at positon; positive shows later items. */
    int totalScrollY;
    boolean isLoop = true;
    /**
     * Row height is lineSpacing times textHeight; with textHeight 40 px a row is 80 px tall and
     * the wanted view height is 560 px.
     */
    float lineSpacing = 2.0F;
    int textHeight;
    /** Index of the item centred when totalScrollY is 0. */
    int positon;
    List<String> arrayList = new ArrayList<>();

    private LoopListener loopListener;
    private Timer timer;
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#AAAAAA"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Rounding up keeps a row from being shorter than the font's full height.
        textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so moving the finger up gives a
                // positive value and shows later items; the int cast drops the fraction of each
                // event.
                totalScrollY += (int) distanceY;
                if (!isLoop) {
                    float itemHeight = lineSpacing * textHeight;
                    // With positon 3, size 10 and 80 px rows, the offset stays between -240, which
                    // centres the first item, and 480, which centres the last.
                    totalScrollY = Math.max(totalScrollY, (int) (-positon * itemHeight));
                    totalScrollY = Math.min(totalScrollY, (int) ((arrayList.size() - 1 - positon) * itemHeight));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Stops whatever is moving the wheel and provides a fresh Timer, since the
                // previous one may already be cancelled.
                startTimer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0L, TICK);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts the rows between the tap and the centre: in a 560 px view with 80 px
                // rows, a tap at y 450 gives round(170 / 80) = 2, the item two below the current
                // one.
                int rows = Math.round((e.getY() - getHeight() / 2f) / (lineSpacing * textHeight));
                int target = getSelectItem(LoopView.this) + rows;
                if (!isLoop) {
                    target = Math.max(0, Math.min(arrayList.size() - 1, target));
                }
                startTimer();
                timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0L, TICK);
                return true;
            }
        });
        // Long press is disabled so that holding still before dragging still produces scroll
        // events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    /** Centres the item at index without scrolling. */
    public void setPosition(int index) {
        positon = index;
        // The offset is reset so that positon alone decides the centre item.
        totalScrollY = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    /** Index of the item nearest the centre row. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Adds the offset in whole rows, rounded: positon 2, offset 130 and 80 px rows give
        // round(1.625) = 2, so index 4.
        int index = loopView.positon + Math.round(loopView.totalScrollY / (loopView.lineSpacing * loopView.textHeight));
        if (loopView.isLoop) {
            // Java's % keeps the sign of the dividend, so a second add and mod is needed: size 5
            // and index -1 give (-1 + 5) % 5 = 4.
            return (index % size + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Moves a part of the way to the nearest whole item and comes back through the handler until
     * aligned, then reports the selection.
     */
    static void smoothScroll(LoopView loopView) {
        float itemHeight = loopView.lineSpacing * loopView.textHeight;
        // Finds the nearest whole-row offset: 130 with 80 px rows rounds to 2 rows, a target of
        // 160.
        int target = (int) (Math.round(loopView.totalScrollY / itemHeight) * itemHeight);
        int distance = target - loopView.totalScrollY;
        if (distance == 0) {
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_ITEM_SELECTED);
            return;
        }
        // Each tick moves a third of the remaining distance, for example steps of 10, 6 and 4 px
        // from 30, so the snap slows as it nears the target.
        int step = distance / 3;
        if (step == 0) {
            // Below 3 px the integer division gives 0, so a unit step keeps the snap moving until
            // it lands exactly.
            step = distance > 0 ? 1 : -1;
        }
        loopView.totalScrollY += step;
        loopView.invalidate();
        loopView.handler.sendEmptyMessageDelayed(MessageHandler.WHAT_SMOOTH_SCROLL, TICK);
    }

    void itemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    /** Stops any running fling, tap scroll or snap and gives a new timer for the next task. */
    private void startTimer() {
        // Cancels the old timer and removes pending snap messages, so only one source moves the
        // offset at a time.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(MessageHandler.WHAT_SMOOTH_SCROLL);
        timer = new Timer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch stops a fling, tap scroll or snap so the finger catches the wheel where it
        // is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (timer != null) {
                timer.cancel();
            }
            handler.removeMessages(MessageHandler.WHAT_SMOOTH_SCROLL);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A fling or tap is reported as handled and has already scheduled its own task; any other
        // release or cancel snaps from here.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            smoothScroll(this);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message, so no snap or selection message reaches the
        // detached view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent; the height asks for seven rows, which resolveSize limits under
        // an at-most spec or replaces under an exact spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (lineSpacing * textHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacing * textHeight;
        float centerY = getHeight() / 2f;
        // floor rather than a cast keeps the fraction between 0 and one row for negative offsets:
        // -30 with 80 px rows gives base -1 and fraction 50.
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float fraction = totalScrollY - base * itemHeight;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = positon + base + i;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - fraction;
            // The row whose centre lies within half a row of the middle is drawn with the darker
            // centre paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            canvas.drawText(arrayList.get(index), getWidth() / 2f, y + baselineShift, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }
}
