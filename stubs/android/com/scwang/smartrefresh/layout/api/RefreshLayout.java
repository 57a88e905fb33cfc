package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the real library is not served by any
 * registry here): what the listeners are handed to end a refresh or a load.
 */
public interface RefreshLayout {
    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
