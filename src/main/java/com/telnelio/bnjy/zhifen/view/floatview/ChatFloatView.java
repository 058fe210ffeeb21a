/*
 * Shows a draggable chat bubble in an overlay window; tapping it opens the chat with the last
 * stored teacher. The constructor prepares the WindowManager and a single LayoutParams object,
 * which the touch handler moves in place. showFloatView inflates the bubble, registers a receiver
 * for "unRead" broadcasts and adds the window. hideFloatView removes it and unregisters that
 * receiver, and isAdd makes a repeat call of either a no-op. hideFloatView needs the Context that
 * showFloatView registered with, since unregisterReceiver throws for a receiver that Context does
 * not hold.
 */
package com.telnelio.bnjy.zhifen.view.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

public class ChatFloatView {
    private WindowManager wm;
    private WindowManager.LayoutParams params;
    private boolean isAdd = false; // 是否已增加到窗口
    private View view;
    private BroadcastReceiver receiver;
    private ImageView img;
    float downX = 0; // 触屏时的坐标值
    float downY = 0;
    //初始悬浮窗位置
    int oddOffsetX = 0;
    int oddOffsetY = 0;

    public ChatFloatView(Context context){
        initWindowManager(context);
    }


    private void initWindowManager(Context context){
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();

        // 设置window type
        if (Build.VERSION.SDK_INT > 25) {
            // TYPE_APPLICATION_OVERLAY exists from API 26 and is the overlay type apps must use
            // there; lower levels fall back to older types.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT == 25) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 仅Android4.4及以上版本支持
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.TRANSLUCENT; // 设置图片格式，效果为背景透明

        // 设置Window flag
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
        ;
        // 动画
        params.windowAnimations = android.R.style.Animation_Translucent;
        // 悬浮窗默认显示以左上角为起始坐标
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        MyApp myApp = (MyApp) context.getApplicationContext();
        params.x = MyApp.SCREEN_WIDTH;
        params.y = 100;
    }


    public void showFloatView(Context context) {
        // While the bubble is shown, a second call returns early, so no second receiver or second
        // bubble is added.
        if (isAdd) {
            return;
        } else {
            // The receiver writes to img, which is assigned a few lines below; broadcasts are
            // delivered on the main thread, so img is set before any callback runs.
            initReceiver(context);
            view = LayoutInflater.from(context).inflate(R.layout.view_chat_float, null);

            img = (ImageView) view.findViewById(R.id.img);
            view.setOnTouchListener(new FloatViewOnTouch() {
                @Override
                public void onClick() {
                    if(TextUtils.isEmpty(SharePreferenceUtil.getLastImTeacherId())){
                        return;
                    }
                    CommonViewHandlerUtils.gotoChat(context,SharePreferenceUtil.getLastImTeacherId(),SharePreferenceUtil.getLastImTeacherName());
                }
            });
            // Without unread messages for that teacher the icon stays as the layout defines it.
            if(CommonUtil.getUnReadMsg(SharePreferenceUtil.getLastImTeacherId()) > 0){
                img.setImageResource(R.drawable.chat_float_view_dian);
            }

            wm.addView(view, params);
            isAdd = true;
        }
    }

    public void hideFloatView(Context context) {
        if (isAdd) {
            isAdd = false;
            wm.removeViewImmediate(view);
            context.unregisterReceiver(receiver);

        } else {
            return;
        }
    }

    private void initReceiver(Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = intent.getStringExtra("type");
                // Broadcasts must carry a pushType extra; JG_PUSH ones never change the icon.
                if(intent.getStringExtra("pushType").equals("JG_PUSH"))return;
                // Teacher type 0 reacts only to GAO_BAO messages and type 1 only to GANG_AO_TAI,
                // so a message of the other kind leaves the icon unchanged.
                if(CommonUtil.getIMTeacherType(SharePreferenceUtil.getLastImTeacherId()) == 0
                        && type.equals("GAO_BAO")){
                    img.setImageResource(R.drawable.chat_float_view_dian);
                }
                if(CommonUtil.getIMTeacherType(SharePreferenceUtil.getLastImTeacherId()) == 1
                        && type.equals("GANG_AO_TAI")){
                    img.setImageResource(R.drawable.chat_float_view_dian);
                }
            }
        };
        IntentFilter button = new IntentFilter("unRead");
        context.registerReceiver(receiver, button);
    }

    /**
     * Drags the bubble and turns a short drag into a tap; it shares downX, downY and the odd
     * offsets with the enclosing object.
     */
    class FloatViewOnTouch implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    oddOffsetX = params.x;//悬浮球 所在的相对屏幕的 位置
                    oddOffsetY = params.y;
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Each move adds a third of the finger's offset from the down point. For
                    // example, downX 50 and x 80 shifts the window 10 px right. Because getX is
                    // relative to the moving view, that offset shrinks while the bubble follows.
                    float x = event.getX();
                    float y = event.getY();

                    // 重新定位View位置
                    params.x += (x - downX) / 3;
                    params.y += (y - downY) / 3;
                    // 更新layout
                    wm.updateViewLayout(view, params);
                    break;
                case MotionEvent.ACTION_UP:
                    // The check compares window positions, not finger positions. Starting at (300,
                    // 100) and ending at (315, 90) still calls onClick, while ending at (330, 100)
                    // does not.
                    int finalOffsetX = params.x;//悬浮球 所在的相对屏幕的 位置
                    int finalOffsetY = params.y;
                    //悬浮球 移动距离较小，当成点击事件。
                    if(Math.abs(finalOffsetX-oddOffsetX)<=20&&Math.abs(finalOffsetY-oddOffsetY)<=20)
                    {
                        onClick();
                    }
                    break;
            }
            // Returning true consumes every event, so onClick here is the only click path for the
            // bubble.
            return true;
        }

        /**
         * 点击事件的回调接口
         */
        public void onClick(){

        }
    }

}
