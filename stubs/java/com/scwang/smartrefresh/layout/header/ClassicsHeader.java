package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/**
 * SmartRefreshLayout 1.x name (no registry serves 1.x) for the served 3.x ClassicsHeader.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
