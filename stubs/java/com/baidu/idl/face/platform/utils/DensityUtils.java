package com.baidu.idl.face.platform.utils;

import android.content.Context;

/** Stand-in for Baidu face SDK's DensityUtils (no registry serves the SDK): sp to pixels. */
public class DensityUtils {

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
