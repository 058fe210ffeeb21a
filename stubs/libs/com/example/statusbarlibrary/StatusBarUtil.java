// Stand-in for the status bar helper library (com.example.statusbarlibrary), which no registry
// serves: it colours the status bar through the Window API.
package com.example.statusbarlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * Makes the status bar transparent and lays the window out beneath it; the content view
     * keeps clear of the bar by fitting the system windows.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        drawStatusBar(window, Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /** Gives the status bar a solid colour. */
    public static void setColorNoTranslucent(Activity activity, @ColorInt int color) {
        drawStatusBar(activity.getWindow(), color);
    }

    /** Gives the status bar the colour of a colour resource. */
    public static void setWindowStatusBarColor(Activity activity, @ColorRes int colorResId) {
        drawStatusBar(activity.getWindow(), ContextCompat.getColor(activity, colorResId));
    }

    private static void drawStatusBar(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
