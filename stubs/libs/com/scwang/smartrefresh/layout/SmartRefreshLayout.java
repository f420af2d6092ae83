// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// a pull-to-refresh and load-more container for one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps its one content child. Pulling the content down past the header height while it is at its
 * top starts a refresh (a spinner shows above the shifted content); scrolling the content to its
 * end, or pulling up when it cannot scroll further, starts a load-more (a spinner shows at the
 * bottom). Each state lasts until finishRefresh()/finishLoadmore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int headerHeight;
    private final int touchSlop;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    /** The content's list, whose ends decide a refresh or a load; the content itself without one. */
    private View scrollable;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both indicators are plain spinners with no text or states, unlike the library, whose
        // header and footer are views that can be swapped through its API.
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(headerHeight * 2 / 3, headerHeight * 2 / 3,
                gravity | Gravity.CENTER_HORIZONTAL);
        params.topMargin = params.bottomMargin = headerHeight / 6;
        bar.setLayoutParams(params);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        addView(footer);
        // Only a RecyclerView is looked for, so other content, such as a list or scroll view,
        // loads more only on an upward pull and never on scroll; the library reads the ends of
        // those views too.
        RecyclerView list = findList(content);
        scrollable = list != null ? list : content;
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoad();
                    }
                }
            });
        }
    }

    /** The first RecyclerView in the view, or null. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!pulling && enableRefresh && !refreshing && !loading && dy > touchSlop
                        && !scrollable.canScrollVertically(-1)) {
                    // The pull takes over the gesture: the content gets a cancel and no more events.
                    pulling = true;
                    downY = event.getY();
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    header.setVisibility(VISIBLE);
                } else if (!pulling && dy < -touchSlop && !scrollable.canScrollVertically(1)) {
                    startLoad();
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, Math.min(event.getY() - downY, 4 * headerHeight) / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (content.getTranslationY() >= headerHeight) {
                        startRefresh();
                    } else {
                        header.setVisibility(GONE);
                        content.animate().translationY(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (content != null) {
            content.animate().translationY(headerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoad() {
        if (!enableLoadmore || loading || refreshing || loadmoreListener == null) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        if (content != null) {
            content.animate().translationY(0);
        }
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void autoRefresh() {
        // Refreshes at once, with no pull animation and even while refresh is disabled; the
        // library's autoRefresh animates the header open first.
        startRefresh();
    }
}
