/*
 * Popup window built through a Builder that records the layout, size, background dim level,
 * outside-touch behaviour and a setup callback. create inflates the layout, lets the callback set
 * up its child views and returns the window. Showing it through the four-argument showAsDropDown
 * dims the host activity's window to the chosen alpha, and dismiss restores it to 1. The Builder's
 * context must be an Activity, since the window alpha is changed through it.
 */
package com.telnelio.bnjy.zhifen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗: Builder给出布局、宽高、显示时背景的透明度、是否点外部关闭, create时把布局交给ViewInterface填充
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * The host activity whose window alpha is changed on show and restored on dismiss.
     */
    private Activity activity;
    //显示时Activity窗口的透明度, 1表示不变暗
    private float backGroundLevel = 1f;

    private CommonPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Alpha is applied after the popup is shown; a level of 1 leaves the activity unchanged.
        setWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity whatever level was used when the popup was shown.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // Changing the activity window's attributes, not the popup's, is what dims the content
        // behind the popup.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface ViewInterface {
        /**
         * Receives the inflated root and its layout id, so one callback can serve several layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        /**
         * Both width and height stay 0 unless setWidthAndHeight is called. They go straight to the
         * PopupWindow constructor, so they may be pixel sizes or the framework's MATCH_PARENT and
         * WRAP_CONTENT values.
         */
        private int width;
        private int height;
        private float backGroundLevel = 1f;
        private ViewInterface listener;
        private boolean touchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * @param level 0.0-1.0, 1表示完全不透明
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param touchable 为true时点击弹窗外部或返回键关闭弹窗
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflating with a null parent drops the root's layout_ size attributes, so the
            // popup's size comes only from width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            // The cast throws ClassCastException if the Builder was given a context that is not an
            // Activity.
            CommonPopupWindow popupWindow = new CommonPopupWindow((Activity) context, view, width, height);
            popupWindow.backGroundLevel = backGroundLevel;
            // A transparent background lets the layout show through while the outside-touch
            // setting applies.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(touchable);
            // The same flag also sets focus, so a popup that closes on outside touch also takes
            // key events such as back.
            popupWindow.setFocusable(touchable);
            if (listener != null) {
                // The callback runs after the window wraps the view, so it can attach click
                // listeners to the inflated children.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
