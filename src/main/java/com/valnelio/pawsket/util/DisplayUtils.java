/*
 * Reads the display size in pixels from the window manager's default display. Both methods fill a
 * fresh DisplayMetrics and return one dimension. Only the width lookup falls back to the
 * application context when given null; the height lookup needs a non-null context.
 */
package com.valnelio.pawsket.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valnelio.pawsket.ui.base.BaseApplication;

public final class DisplayUtils {
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        Context appContext = context == null ? BaseApplication.getAppContext() : context;
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }
}
