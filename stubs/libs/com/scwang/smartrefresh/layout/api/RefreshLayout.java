// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes on a pull-down and loads more at the end of its content.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    boolean isRefreshing();

    boolean isLoading();

    void finishRefresh();

    void finishLoadmore();

    /** Shows the refresh state and calls the refresh listener at once. */
    void autoRefresh();
}
