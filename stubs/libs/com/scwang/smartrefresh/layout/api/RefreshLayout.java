// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
// the calls the app makes through the RefreshLayout type.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as if the user had pulled the content down. */
    void autoRefresh();

    /** Ends a running refresh. */
    void finishRefresh();

    /** Ends a running load-more. */
    void finishLoadMore();
}
