/*
 * Pixel conversions and screen sizes read from display metrics and system resources.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 2.75 is 8.25, which gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing status_bar_height resource gives id 0, and then the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
