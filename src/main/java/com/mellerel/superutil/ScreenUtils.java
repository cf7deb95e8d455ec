/*
 * True only for portrait; landscape, square and undefined orientations all return false.
 */
package com.mellerel.superutil;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtils {
    public static boolean isVerticalScreen(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
