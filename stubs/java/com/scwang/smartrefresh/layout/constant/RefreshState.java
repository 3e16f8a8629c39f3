package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout 1.x name (no registry serves 1.x) for the served 3.x states that the app compares
 * with getState().
 */
public final class RefreshState {
    /**
     * Two constants, not 1.x's enum.
     */
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading =
            com.scwang.smart.refresh.layout.constant.RefreshState.Loading;
}
