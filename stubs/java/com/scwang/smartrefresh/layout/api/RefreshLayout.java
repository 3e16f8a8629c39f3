package com.scwang.smartrefresh.layout.api;

/**
 * SmartRefreshLayout 1.x name (no registry serves 1.x) for the served 3.x interface.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
