/*
 * Shows and hides an Activity's on-screen keyboard, and reports whether a touch lands outside an
 * EditText so callers can dismiss the keyboard on taps elsewhere.
 */
package com.telnelio.bnjy.zhifen.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;


public class SoftInputUtil {
    /**
     * Makes the field focusable and focused, then requests the keyboard through the window's soft
     * input mode rather than InputMethodManager; that mode stays until something else sets one.
     */
    public static void showSoftInput(Activity activity, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Returns the result of hideSoftInputFromWindow on the decor view's token, or false when no
     * manager is available.
     */
    public static boolean hideSoftInput(Activity activity){
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            return manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        return false;
    }

    public static boolean hideSoftInputInFragment(Activity activity){
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sets the hidden mode first, replacing any ALWAYS_VISIBLE mode set by showSoftInput.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (manager != null)
            return manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        return false;
    }

    public static boolean ifSoftInputActive(View view){
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.isActive();
    }

    public static boolean ifShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Example: at (100,200), sized 300×50, bounds are 100–400 by 200–250; a touch at
            // (150,260) returns true. Edges count as outside.
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left
                    + view.getWidth();
            boolean ifShould =
                    !(event.getX() > left && event.getX() < right && event.getY() > top && event
                            .getY() < bottom);
            return ifShould;
        }
        return false;
    }
}
