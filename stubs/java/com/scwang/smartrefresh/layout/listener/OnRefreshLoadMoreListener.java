package com.scwang.smartrefresh.layout.listener;

/**
 * SmartRefreshLayout 1.x listener (no registry serves 1.x), called by the served 3.x kernel.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
