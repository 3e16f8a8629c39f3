package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

/**
 * SmartRefreshLayout 1.x name (no registry serves 1.x) for the served 3.x ClassicsFooter.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
