/*
 * A reusable step button that inflates a shared layout into itself and shows one of six steps as a
 * label with an icon above it. A caller calls setNewInit to pick the step and the review flag,
 * then setState to set the text colour and the click handler. On click, steps 0, 1 and 3 go to the
 * caller's listener, while steps 2, 4 and 5 open an activity that startNextActivity picks from the
 * review flag and the step number saved in SharePreferenceUtil.
 */
package com.telnelio.bnjy.zhifen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.module.evaluate.CommonPingJiaActivity;
import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.access.CommonAccessActivity;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class New6StepBtnView extends LinearLayout implements View.OnClickListener {

    private LinearLayout parent_ll;
    private TextView tv;
    /**
     * Kept from init for reading colours in setState and for starting activities in
     * startNextActivity.
     */
    private Context context;
    private OnClickListener onClickListener;
    //值为0到5
    private int currentStep = 0;
    /**
     * Read only when a click reaches startNextActivity, so a change through setIsPingJia takes
     * effect on the next click.
     */
    private boolean isPingJia = false;


    public New6StepBtnView(Context context) {
        super(context);
        //在这里也可以进行初始化操作
        init(context);
    }

    public New6StepBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //在这里这里需要使用上下文进行动态布局
        init(context);
    }

    public New6StepBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @describe 初始化
     * @params context
     */
    private void init(Context context) {
        this.context = context;
        //把布局填充过来
        LayoutInflater.from(context).inflate(R.layout.view_common_6_step, this);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        tv = findViewById(R.id.tv);
    }

    /**
     * @param currentStep 此值代表的是此按钮对应的步骤
     *                    currentStep = 0 职业规划
     *                    currentStep = 1 学业规划
     *                    currentStep = 2 初步方案设计
     *                    currentStep = 3 HRP学习状态激励
     *                    currentStep = 4 估分填报方案
     *                    currentStep = 5 终稿方案与检查
     * @describe 初始化对外开放方法，定义此项的当前状态
     */
    @SuppressLint("NewApi")
    public void setNewInit(int currentStep, boolean isPingJia) {
        // The step is stored even when it is outside 0 to 5; such a value leaves the label and
        // icon as they were and makes onClick do nothing.
        this.currentStep = currentStep;
        this.isPingJia = isPingJia;
        switch (currentStep) {
            case 0:
                tv.setText("职业规划");
                // The drawable in the second argument sits above the text at its intrinsic size;
                // this relative call is what the NewApi suppression covers.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zhiyeguihua), null, null);
                break;
            case 1:
                tv.setText("学业规划");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.xueyeguihua), null, null);
                break;
            case 2:
                tv.setText("初步方案设计");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.chubufangan), null, null);
                break;
            case 3:
                tv.setText("HRP学习状态激励");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hrp), null, null);
                break;
            case 4:
                tv.setText("估分填报方案");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gufentianbao), null, null);
                break;
            case 5:
                tv.setText("终稿方案与检查");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zhifentianbao), null, null);
                break;
        }
    }

    public void setIsPingJia(boolean isPingJia) {
        this.isPingJia = isPingJia;
    }

    /**
     * @param state 此状态值决定此项的文字颜色以及是否可点击，需要传入
     *              1和2时可点击
     *              其他是禁用状态
     */
    public void setState(int state) {
        // Only the colour and click handler change here, so the step shown by setNewInit is
        // unaffected; calling it again replaces the previous handler.
        if (1 == state) {
            tv.setTextColor(context.getResources().getColor(R.color.colorRed));
            setOnClickListener(this);
        } else if (2 == state) {
            tv.setTextColor(context.getResources().getColor(R.color.reporting));
            setOnClickListener(this);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.reported));
            // The nested interface named OnClickListener hides View.OnClickListener by simple name
            // inside this class, so the platform type must be written out here.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.show("该功能尚未开启");
                }
            });

        }
    }

    public interface OnClickListener {
        void OnClick();
    }

    /**
     * @param onClickListener 自定义点击监听
     */
    public void setStepOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (currentStep) {
            case 0:
            case 1:
            case 3:
                // No null check is made, so setStepOnClickListener must be called before a click
                // can reach steps 0, 1 or 3.
                onClickListener.OnClick();
                break;
            case 2:
                // The first argument maps the step to the access screen type: step 2 gives 0, step
                // 4 gives 1 and step 5 gives 2.
                startNextActivity(0, "初步方案设计", 2);
                break;
            case 4:
                startNextActivity(1, "估分填报方案", 4);
                break;
            case 5:
                startNextActivity(2, "终稿方案与检查", 5);
                break;
        }
    }

    /**
     * 跳转
     */
    private void startNextActivity(int intentType, String title, int state) {
        // The review screen opens only when the flag is set and the saved step equals this step;
        // e.g. step 4 with saved step 4 opens it, while saved step 5 opens the access screen with
        // intentType 1.
        if (isPingJia && SharePreferenceUtil.getState() == state) {
            Intent intent = new Intent(context, CommonPingJiaActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", 1);
            intent.putExtra("state", state);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, CommonAccessActivity.class);
            intent.putExtra("intentType", intentType);
            context.startActivity(intent);
        }
    }
}
