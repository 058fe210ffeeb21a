/*
 * Step button whose text colour and click handling follow the state passed to setState. Taps do
 * nothing until setState has installed the click handler. The step listener from
 * setStepOnClickListener is needed only for taps in an open state.
 */
package com.telnelio.bnjy.zhifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

/**
 * 港澳台六步菜单中的一步, 文字为android:text; setState决定文字颜色以及是否可点击
 */
public class MuneRoundBtn extends TextView {

    //未开启, 点击只提示
    public static final int UN_OPEN = 0;
    //进行中
    public static final int GOING = 1;
    //已完成
    public static final int OVER = 2;

    private OnClickListener onClickListener;

    public MuneRoundBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GOING与OVER时点击交给setStepOnClickListener的监听, 其他状态点击只提示尚未开启
     */
    public void setState(int state) {
        // Any value other than GOING or OVER, not only UN_OPEN, gets the third colour and the
        // not-open toast.
        if (GOING == state) {
            setTextColor(getResources().getColor(R.color.colorRed));
        } else if (OVER == state) {
            setTextColor(getResources().getColor(R.color.reporting));
        } else {
            setTextColor(getResources().getColor(R.color.reported));
        }
        // Each call replaces the previous click handler, and the new handler captures this call's
        // state.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GOING == state || OVER == state) {
                    // The listener is read at tap time, so it may be set after setState but must
                    // be set before a tap in an open state.
                    onClickListener.OnClick(view);
                } else {
                    ToastUtil.show("该功能尚未开启");
                }
            }
        });
    }

    public void setStepOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnClick(View view);
    }
}
