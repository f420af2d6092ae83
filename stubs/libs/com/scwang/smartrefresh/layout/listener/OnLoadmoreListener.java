// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the load-more callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the content has been scrolled to its end (or pulled up past it).
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
