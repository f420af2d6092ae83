/*
 * Vertical wheel picker that keeps a current item index plus a pixel offset and turns touch
 * gestures into changes of both. Drags call doScroll directly, while flings, taps and snaps run a
 * Scroller whose positions computeScroll feeds to doScroll as deltas. doScroll folds whole item
 * heights of the offset into the current index and notifies change listeners. When an animation
 * ends, justify snaps the offset back to zero. Scroll listeners get one start and one finish per
 * session, tracked by isScrollingPerformed, and onDraw lays out the rows around the centre from
 * the same index and offset.
 */
package com.ralvonia.xdqdb.widget.city.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ralvonia.xdqdb.widget.city.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel control: draws the visible items of a {@link WheelViewAdapter} around a centre
 * row, scrolls them by drag and fling and snaps to whole items.
 */
public class WheelView extends View {
    /**
     * Scroller durations are in milliseconds; this one is used by justify for the snap back to a
     * whole item.
     */
    private static final int SNAP_DURATION = 200;
    /**
     * Duration of the animation that brings a tapped row to the centre.
     */
    private static final int TAP_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Sets the measured height (itemHeight times this) and the threshold above which a cyclic
     * wheel wraps.
     */
    private int visibleItems = 5;
    private boolean isCyclic;
    /**
     * Height of one row, measured from adapter item 0; while it is 0, scrolling, tapping and
     * drawing all do nothing.
     */
    private int itemHeight;
    /** Pixels the rows are moved past the current item; positive shows later items. */
    private int scrollingOffset;
    /**
     * True between the start and finish notifications, so scroll listeners see starts and finishes
     * strictly alternate.
     */
    private boolean isScrollingPerformed;
    /**
     * Marks a running fling: computeScroll snaps after it ends, and doScroll stops it at a
     * non-cyclic end.
     */
    private boolean isFling;
    /**
     * Previous Scroller Y; reset to 0 before each fling or startScroll because those animations
     * start at Y 0.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /** Item views reused from one draw to the next, one per drawn row. */
    private final List<View> itemViews = new ArrayList<>();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // Drags, flings and taps all pass through this detector from onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old finger Y minus the new one, so dragging upward adds to
                // scrollingOffset and brings later items in.
                startScrolling();
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                isFling = true;
                // Velocity is negated so an upward fling also raises Y and shows later items; the
                // bounds are effectively unlimited because doScroll enforces the ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight == 0) {
                    return false;
                }
                // Rows between the tap and the centre; e.g. height 500, itemHeight 50, offset 0,
                // tap at y 350: (350 - 250) / 50 = 2 rows below.
                int rows = Math.round((e.getY() - getHeight() / 2f + scrollingOffset) / itemHeight);
                int index = currentItem + rows;
                int count = viewAdapter.getItemsCount();
                if (wraps(count)) {
                    // Maps negative indices into range, e.g. -1 with 10 items gives (-1 + 10) % 10
                    // = 9.
                    index = (index % count + count) % count;
                } else if (index < 0 || index >= count) {
                    return false;
                }
                // Listeners hear the clicked index before the scroll animation begins.
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(WheelView.this, index);
                }
                // The clicked row becomes the current one.
                startScrolling();
                isFling = false;
                lastScrollY = 0;
                // Distance subtracts the current offset so the offset ends at 0; e.g. rows 2,
                // offset 10, itemHeight 50 scrolls 90 px, and doScroll turns offset 100 into a
                // shift of 2.
                scroller.startScroll(0, 0, 0, rows * itemHeight - scrollingOffset, TAP_DURATION);
                invalidate();
                return true;
            }
        });
        // Long press is off, so holding still before dragging still counts as a scroll.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * Resets to item 0 without notifying change listeners; cached row views are dropped because
     * they came from the old adapter.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scroller.forceFinished(true);
        isFling = false;
        scrollingOffset = 0;
        currentItem = 0;
        itemViews.clear();
        finishScrolling();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item current at once; out-of-range indices are wrapped when cyclic and
     * otherwise ignored.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (wraps(count)) {
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Any animation is stopped and the offset zeroed first so the new item is drawn centred
        // and no scroller delta moves it afterwards.
        scroller.forceFinished(true);
        isFling = false;
        scrollingOffset = 0;
        changeCurrentItem(index);
        finishScrolling();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /** Cyclic wheels wrap only when their items more than fill the visible rows. */
    private boolean wraps(int count) {
        return isCyclic && count > visibleItems;
    }

    /**
     * Redraws on every call, since the offset may have changed, but notifies listeners only when
     * the index really changes.
     */
    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        invalidate();
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the rows by delta pixels, making the row nearest the centre current; a non-cyclic
     * wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        // Example: itemHeight 50, currentItem 3, offset 0, delta 30 gives offset 30, shift
        // round(0.6) = 1, index 4, offset 30 - 50 = -20, so item 4 sits 20 px below centre.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int shift = Math.round((float) scrollingOffset / itemHeight);
        int index = currentItem + shift;
        if (wraps(count)) {
            index = (index % count + count) % count;
        } else if (index < 0) {
            // Past the first item the shift is clamped; e.g. currentItem 0, offset -30 rounds to
            // shift -1, which becomes 0 with index 0.
            shift = -currentItem;
            index = 0;
        } else if (index >= count) {
            shift = count - 1 - currentItem;
            index = count - 1;
        }
        scrollingOffset -= shift * itemHeight;
        // Leftover offset pointing beyond the first or last item is dropped, so a non-cyclic wheel
        // cannot be dragged past its ends, and a fling stops there.
        if (!wraps(count) && (index == 0 && scrollingOffset < 0 || index == count - 1 && scrollingOffset > 0)) {
            scrollingOffset = 0;
            if (isFling) {
                scroller.forceFinished(true);
            }
        }
        changeCurrentItem(index);
    }

    /** Scrolls back to the nearest whole item. */
    private void justify() {
        // The snap scrolls by -scrollingOffset through computeScroll and doScroll; with no offset
        // the session ends at once.
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        // A new touch stops a running fling, snap or tap animation so the wheel holds where it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            isFling = false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The detector returns false on a lift after a plain drag, so that case snaps here; flings
        // and accepted taps end through their own animations.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        // Always true so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is false once the Scroller has finished, so nothing happens between
        // animations.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        // Scroller reports absolute positions from 0; doScroll needs the change since the last
        // frame.
        int delta = y - lastScrollY;
        lastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // After a fling the wheel still needs snapping to a whole item; after a snap or tap
        // animation the session is over.
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (isFling) {
            isFling = false;
            justify();
        } else {
            finishScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty adapter measures 0, which leaves the previous row height in place.
        int height = measureItemHeight();
        if (height > 0) {
            itemHeight = height;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    private int measureItemHeight() {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return 0;
        }
        // Only item 0 is measured, unconstrained, and its height is used for every row.
        View view = itemView(0, 0);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * The adapter's view for an item, reusing the one drawn in the same row before; item views
     * get layout params as children of a vertical list would.
     */
    private View itemView(int row, int index) {
        // The view drawn in the same row last time is offered to the adapter for reuse.
        View view = viewAdapter.getItem(index, row < itemViews.size() ? itemViews.get(row) : null, null);
        // Views lacking layout params get full width and wrapped height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (row < itemViews.size()) {
            itemViews.set(row, view);
        } else {
            itemViews.add(view);
        }
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int width = getWidth();
        // Top of the centre row; e.g. height 250, itemHeight 50 gives 100.
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row on each side covers rows partly scrolled into view; 5 visible items draws
        // i from -3 to 3.
        int half = visibleItems / 2 + 1;
        int row = 0;
        for (int i = -half; i <= half; i++) {
            // A positive offset moves every row up.
            int top = centerTop + i * itemHeight - scrollingOffset;
            int index = currentItem + i;
            if (wraps(count)) {
                index = (index % count + count) % count;
            }
            View view;
            // Rows past a non-cyclic end use the adapter's empty item, which is not cached, and do
            // not advance the row counter.
            if (index >= 0 && index < count) {
                view = itemView(row++, index);
            } else {
                view = viewAdapter.getEmptyItem(null, null);
            }
            if (view == null) {
                continue;
            }
            // Each view is fitted exactly to one row at the origin, then translated onto the
            // canvas.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        // Two lines bound the centre row.
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }
}
