/*
 * Converts dp to pixels, adding 0.5 to round: 10dp at density 2.75 gives 28.
 */
package com.dalnovel.xzmgoo.widget.library.utils;

import android.content.Context;

public class SizeUtil {

    public static int dipTopx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
