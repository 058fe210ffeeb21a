/*
 * Shows an incoming chat message as a banner across the top of the screen in an overlay window,
 * through a single lazily created instance. getInstance builds it on first call, and the
 * constructor fills the static WindowManager and LayoutParams. Each showFloatView call reuses the
 * current view if there is one and fills in sender, digest and time. It attaches a touch handler
 * bound to that message, adds the window the first time or updates it after that, and then
 * vibrates and plays a tone. hideFloatView drops the view and resets showWm, so the next message
 * inflates and adds a new banner.
 */
package com.telnelio.bnjy.zhifen.view.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.util.CommonViewHandlerUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class FloatView {
    /**
     * Static, and assigned only when the instance is constructed, so they come from the first
     * Context passed to getInstance.
     */
    private static WindowManager wm;
    private static WindowManager.LayoutParams params;
    private View view;
    private static FloatView instance;
    /**
     * True while the banner is not in the window; it decides between addView and updateViewLayout.
     */
    private boolean showWm = true;

    public static FloatView getInstance(Context context){
        if (instance==null){
            instance = new FloatView(context);
        }
        return instance;
    }

    private FloatView(Context context){
        initWindowManager(context);
    }


    private static void initWindowManager(Context context){
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();

        // 设置window type
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        params.format = PixelFormat.TRANSLUCENT; // 设置图片格式，效果为背景透明

        // 设置Window flag
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
        ;

        // The width is the display width read once here, so the banner spans the screen as it was
        // at creation.
        params.width = wm.getDefaultDisplay().getWidth() ;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With top gravity, y 100 places the banner 100 px below the top edge.
        params.gravity = Gravity.TOP;
        params.y = 100;
    }


    public void showFloatView(Context context, final EMMessage msg) {
        // A banner already on screen is reused, so a new message overwrites its texts and listener
        // in place.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.view_float, null);
        }
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView fromUser = (TextView) view.findViewById(R.id.from_user);
        // The listener captures this msg, so after several messages a tap acts on the latest one.
        view.setOnTouchListener(new FloatViewOnTouch(){
            @Override
            public void onClick() {
                // Without a sender the banner only hides. If getStringAttribute throws, the chat
                // is opened without a teacher name, and the banner still hides.
                if (!TextUtils.isEmpty(msg.getFrom())) {
                    try {
                        if (!TextUtils.isEmpty(msg.getStringAttribute("teacherName"))) {
                            CommonViewHandlerUtils.gotoChat(context,msg.getFrom(),msg.getStringAttribute("teacherName"));
                        }else{
                            CommonViewHandlerUtils.gotoChat(context,msg.getFrom(),"");
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        CommonViewHandlerUtils.gotoChat(context,msg.getFrom(),"");
                    }
                }
                hideFloatView();
            }

            @Override
            public void onMove() {
                hideFloatView();

            }
        });
        content.setText(EaseCommonUtils.getMessageDigest(msg,context));
        try {
            if (!TextUtils.isEmpty(msg.getStringAttribute("teacherName"))) {
                fromUser.setText(msg.getStringAttribute("teacherName"));
            }else{
                if(msg.getFrom().equals("robot1")){
                    fromUser.setText("问答");
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            // When the attribute read fails, the label falls back to the robot1 name or to an
            // empty string.
            fromUser.setText(msg.getFrom().equals("robot1") ? "问答" : "");
        }
        // getMsgTime is in milliseconds, which is what the Date constructor expects.
        time.setText(DateUtils.getTimestampString(new Date(msg.getMsgTime())));
        // Adding a view that is already attached fails, so later messages only refresh the layout
        // of the banner already shown.
        if (showWm){
            wm.addView(view,params);
            showWm = false;
        }else{
            wm.updateViewLayout(view,params);
        }

        // A tone and vibration fire for each message, including ones that only update a visible
        // banner.
        EaseNotifier easeNotifier = new EaseNotifier(context);
        easeNotifier.vibrateAndPlayTone(msg);
    }

    public  void hideFloatView() {
        //有可能位置并没有被添加
        if (wm!=null&&view!=null){
            wm.removeViewImmediate(view);
            // Dropping the view makes the next showFloatView inflate a new layout.
            view = null;
            showWm = true;
        }
    }

    /**
     * Splits a gesture into swipe or tap by horizontal travel on release, and tracks long presses
     * during moves; onClick and onMove are hooks that showFloatView overrides.
     */
    class FloatViewOnTouch implements View.OnTouchListener {
        /**
         * Set once a move qualifies as a long press; isLongClicking marks that the long-press step
         * has run, and both are reset on release.
         */
        private boolean isLongClickModule=false;
        private boolean isLongClicking=false;
        float xDown, xUp;
        float yDown;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 按下
            if (event.getAction() == MotionEvent.ACTION_DOWN )
            {
                xDown = event.getX();
                yDown=event.getY();
            }
            // 抬起
            else if (event.getAction() == MotionEvent.ACTION_UP )
            {
                if(isLongClickModule)
                {
                    // TODO 执行松开抬起后 长按时执行的操作
                    isLongClickModule=false;
                    isLongClicking=false;
                }

                xUp = event.getX();
                // Only the horizontal change decides. More than 20 px either way is a swipe that
                // hides. Anything within 20 px is a tap. For example, xDown 100 and xUp 125 swipes,
                // while xUp 110 taps.
                if (xUp - xDown > 20)
                {onMove();Log.v("OnTouchListener", "正滑动");}
                else if (xUp - xDown < -20)
                {onMove();Log.v("OnTouchListener", "负滑动");}
                else
                {
                    Log.v("OnTouchListener", "点击");
                    onClick();
                    int xV = v.getWidth();
                    if (xDown < xV / 3 && isLongClicking==false)
                    {
                        // TODO 执行向左走的操作
                    }
                    else if (xDown > xV / 3 && xDown < xV * 2 / 3)
                    {
                        // TODO 执行原地不动的操作
                    }
                    else if (xDown > xV * 2 / 3)
                    {
                        // TODO 执行向右走的操作
                    }
                }
            }
            //滑动事件
            else if(event.getAction() == MotionEvent.ACTION_MOVE)
            {
                // The long-press test runs only until one is detected within a gesture.
                if(isLongClickModule==false)
                {
                    //判断长按，条件是时间，距离
                    if(isLongPressed(xDown, yDown, event.getX(), event.getY(), event.getDownTime(), event.getEventTime(), 300))
                    {
                        isLongClickModule=true;
                    }
                }
                if(isLongClickModule && isLongClicking==false)
                {
                    isLongClicking=true;
                    Log.v("OnTouchListener", "滑动长按");
                    // TODO 执行长按时做的操作
                }

            }
            // Returning false lets the view's own onTouchEvent run too; MOVE and UP reach this
            // listener only if the view consumes the gesture's ACTION_DOWN.
            return false;
        }
        /**
         *  判断是否长按事件
         * @param x1
         * @param y1
         * @param x2
         * @param y2
         * @param downTime
         * @param eventTime
         * @param longClickTime 判断长按的时间条件，超过该时间就属于长按
         * @return
         */
        private boolean isLongPressed(float x1, float y1, float x2, float y2, long downTime, long eventTime, long longClickTime)
        {
            //这里的10相当于手机容差范围
            int threshold = 10;
            //密度
            float density = 1;
            // With density fixed at 1 the threshold stays 10 px.
            threshold *= density;
            float x = Math.abs(x2 - x1);
            float y = Math.abs(y2 - y1);
            // For example, down at (100, 100) and a move at (105, 103) after 350 ms is a long
            // press, while a move at (115, 100) is not, however long the hold.
            long time = eventTime - downTime;
            //如果位移超过这个距离threshold则不可能是单击事件也不可能是长按事件
            if(x > threshold || y > threshold)
                return false;
            //如果长按的时间longClickTime
            //则符合长按条件
            if(time >= longClickTime)
                return true;
            else
                return false;
        }

        /**
         * 点击事件的回调接口
         */
        public void onClick(){

        }

        /**
         * Called for swipes beyond 20 px either way; the listener built in showFloatView hides the
         * banner here.
         */
        public void onMove(){

        }

    }
}
