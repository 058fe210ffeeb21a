/*
 * Step button for an older six-step flow that inflates the same layout as New6StepBtnView and also
 * drives a status image in it. setOldInit picks the step label and the icon above it, setState
 * sets the text colour, status image and click handler, and onClick either passes step 0 to the
 * caller's listener or opens one activity per step for steps 1 to 4. Step 5 is clickable in states
 * 1 and 2 but does nothing.
 */
package com.telnelio.bnjy.zhifen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.PrimaryElectionActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.SchoolEstimationActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.SchoolSimulationActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhifenscheme.ZhiFenSchemeActivity;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

public class Old6StepBtnView extends LinearLayout implements View.OnClickListener {

    private LinearLayout parent_ll;
    private TextView tv;
    /**
     * Status icon slot in the inflated layout; setState fills it for states 1 and 2 and clears it
     * otherwise.
     */
    private ImageView state_iv;
    private Context context;
    private OnClickListener onClickListener;
    //值为0到5
    private int currentStep = 0;

    public Old6StepBtnView(Context context) {
        super(context);
        //在这里也可以进行初始化操作
        init(context);
    }

    public Old6StepBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //在这里这里需要使用上下文进行动态布局
        init(context);
    }

    public Old6StepBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @describe 初始化
     * @params context
     */
    private void init(Context context) {
        // Saved for starting activities in onClick; unlike New6StepBtnView, setState reads
        // resources from the view itself.
        this.context = context;
        //把布局填充过来
        LayoutInflater.from(context).inflate(R.layout.view_common_6_step, this);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        tv = findViewById(R.id.tv);
        state_iv = findViewById(R.id.state_iv);
    }

    /**
     * @param currentStep 此值代表的是此按钮对应的步骤
     *                    currentStep = 0 职业规划发展测评
     *                    currentStep = 1 成绩分析及院校初选
     *                    currentStep = 2 模拟填报方案
     *                    currentStep = 3 估分填报方案
     *                    currentStep = 4 知分填报方案
     *                    currentStep = 5 定稿方案检查
     * @describe 初始化对外开放方法，定义此项的当前状态
     */
    @SuppressLint("NewApi")
    public void setOldInit(int currentStep) {
        // Any int is stored; a value outside 0 to 5 keeps the previous label and icon, and onClick
        // then matches no case and does nothing.
        this.currentStep = currentStep;
        switch (currentStep) {
            case 0:
                tv.setText("职业规划发展测评");
                // The second argument slot places the icon above the label at its intrinsic size.
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zhiyeguihua_yellow), null, null);
                break;
            case 1:
                tv.setText("成绩分析及院校初选");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.xueyeguihua), null, null);
                break;
            case 2:
                tv.setText("模拟填报方案");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.monitianbao), null, null);
                break;
            case 3:
                tv.setText("估分填报方案");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gufentianbao), null, null);
                break;
            case 4:
                tv.setText("知分填报方案");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zhifentianbao), null, null);
                break;
            case 5:
                tv.setText("定稿方案检查");
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.dinggaofangan), null, null);
                break;
        }
    }

    /**
     * @param state 此状态值代表的是此项是禁用状态，还是进行中状态，还是完成状态 的值，需要传入
     *              1是进行中
     *              2是已完成
     *              其他是禁用状态
     */
    public void setState(int state) {
        // State 1 and the disabled branch share the same red text, so only the status image tells
        // them apart; state 2 uses a different colour.
        if (1 == state) {
            tv.setTextColor(getResources().getColor(R.color.colorRed));
            state_iv.setImageDrawable(getResources().getDrawable(R.drawable.jinxingzhong));
            setOnClickListener(this);
        } else if (2 == state) {
            tv.setTextColor(getResources().getColor(R.color.colorEditTextGray));
            state_iv.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            setOnClickListener(this);
        } else {
            tv.setTextColor(getResources().getColor(R.color.colorRed));
            // Clearing the image leaves the slot empty rather than keeping the icon from an
            // earlier setState call.
            state_iv.setImageDrawable(null);
            // Written as View.OnClickListener because the nested OnClickListener interface hides
            // the platform one by simple name; this handler replaces onClick, so a disabled step
            // only shows a toast.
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
        // Must be set before step 0 can be clicked in state 1 or 2, since onClick calls it without
        // a null check.
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Steps 1 to 4 start their activities with a plain Intent and no extras, so the target
        // screens receive nothing from this button.
        switch (currentStep) {
            case 0:
                onClickListener.OnClick();
                break;
            case 1:
                context.startActivity(new Intent(context, PrimaryElectionActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, SchoolSimulationActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, SchoolEstimationActivity.class));
                break;
            case 4:
                context.startActivity(new Intent(context, ZhiFenSchemeActivity.class));
                break;
            case 5:
                // Step 5 has no action, so a click in state 1 or 2 is consumed without effect.
                break;
        }
    }
}
