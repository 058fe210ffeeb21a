/*
 * Static helpers that screens call to set up shared title-bar widgets and to open other activities
 * with fixed intent extras. The init methods read stored flags from SharePreferenceUtil when
 * called and compare them with the state number the caller passes, so they must run after the
 * activity's layout is set. They show a widget only while the stored state matches the caller's
 * state. The goto methods build an explicit intent, copy their arguments into extras under fixed
 * keys and start the target at once, while sendUnReadBroadCast sends a broadcast instead.
 * showYesOrNoDialog confirms leaving an editor before finishing the activity.
 */
package com.telnelio.bnjy.zhifen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.schoolsimulation.simulationeditscheme.SimulationEditSchemeActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebCPActivity;
import com.telnelio.bnjy.zhifen.activity.myservice.zhiyeguihua.WebVideoActivity;
import com.telnelio.bnjy.zhifen.activity.schoolsearch.SchoolSearchDetailsActivity;
import com.telnelio.bnjy.zhifen.dialog.CustomYesOrNoDialog;
import com.telnelio.bnjy.zhifen.module.evaluate.NewEvaluateActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.CPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.gangaotai.GANGAOTAICPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zhsz.ZHSZCPActivity;
import com.telnelio.bnjy.zhifen.module.home.cp.zzzs.ZZZSCPActivity;
import com.telnelio.bnjy.zhifen.module.im.ChatActivity;
import com.telnelio.bnjy.zhifen.view.PDFViewActivity;

public class CommonViewHandlerUtils {


    /**
     * Shows the evaluation entry only when the stored evaluation flag is 2 and the caller's state
     * equals the stored state, and in that case hides title_right_tv so the two never share the
     * title bar. When the condition fails nothing is changed, so the views keep whatever
     * visibility the layout gave them.
     */
    public static void initPingJia(AppCompatActivity activity, int currentState) {

        RelativeLayout pingjia = activity.getDelegate().findViewById(R.id.pingjia);
        ImageView pingjia_img = activity.getDelegate().findViewById(R.id.pingjia_img);
        TextView title_right_tv = activity.getDelegate().findViewById(R.id.title_right_tv);
        if (2 == SharePreferenceUtil.getPingJia() && currentState == SharePreferenceUtil.getState()) {
            pingjia.setVisibility(View.VISIBLE);
            pingjia_img.setVisibility(View.VISIBLE);
            title_right_tv.setVisibility(View.GONE);
            pingjia_img.setImageResource(R.drawable.pingjia_bg);
            pingjia_img.setBackground(activity.getResources().getDrawable(R.color.colorWhite));
        }
        // The listener is attached whether or not the entry was made visible above; it can only
        // fire while something shows pingjia.
        pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, NewEvaluateActivity.class));

            }
        });

    }

    /**
     * Shows a "方案填报" button that opens a new scheme editor: state 2 opens the simulation editor
     * under the simulation-add flag, and state 3 opens the estimation editor under the
     * estimate-add flag. Both branches also require that the stored state equals currentState and
     * that the evaluation flag is not 2, which is exactly the case where initPingJia takes over
     * the same title area. Any other state changes nothing.
     */
    public static void initEdit(AppCompatActivity activity, int currentState) {
        TextView title_right_tv = activity.getDelegate().findViewById(R.id.title_right_tv);
        if (currentState == 2) {
            if (currentState == SharePreferenceUtil.getState() && 1 == SharePreferenceUtil.getSimulationAdd() && 2 != SharePreferenceUtil.getPingJia()) {
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("方案填报");
                title_right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SimulationEditSchemeActivity.class);
                        intent.putExtra("isNew",true);
                        activity.startActivity(intent);
                    }
                });
            }
        } else if (currentState == 3) {
            if (currentState == SharePreferenceUtil.getState() && 1 == SharePreferenceUtil.getEstimateAdd() && 2 != SharePreferenceUtil.getPingJia()) {
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("方案填报");
                title_right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew",true);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Same gate as the state-3 branch of initEdit, but for state 4 only; the three
     * initNewReportEdit variants differ only in which EstimationEditSchemeActivity they start,
     * each a different class sharing that simple name.
     */
    public static void initNewReportEdit(AppCompatActivity activity, int currentState) {
        TextView title_right_tv = activity.getDelegate().findViewById(R.id.title_right_tv);
        if (currentState == 4) {
            if (currentState == SharePreferenceUtil.getState() && 1 == SharePreferenceUtil.getEstimateAdd() && 2 != SharePreferenceUtil.getPingJia()) {
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("方案填报");
                title_right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew",true);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Starts the estimation editor from the newreport.shanghai package; the gate is identical to
     * initNewReportEdit.
     */
    public static void initNewReportEditSH(AppCompatActivity activity, int currentState) {
        TextView title_right_tv = activity.getDelegate().findViewById(R.id.title_right_tv);
        if (currentState == 4) {
            if (currentState == SharePreferenceUtil.getState() && 1 == SharePreferenceUtil.getEstimateAdd() && 2 != SharePreferenceUtil.getPingJia()) {
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("方案填报");
                title_right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.estimation.estimationeditscheme.EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew",true);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Starts the estimation editor from the newreport.schoolestimation package; the gate is
     * identical to initNewReportEdit.
     */
    public static void initNewReportEditZJ(AppCompatActivity activity, int currentState) {
        TextView title_right_tv = activity.getDelegate().findViewById(R.id.title_right_tv);
        if (currentState == 4) {
            if (currentState == SharePreferenceUtil.getState() && 1 == SharePreferenceUtil.getEstimateAdd() && 2 != SharePreferenceUtil.getPingJia()) {
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("方案填报");
                title_right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.schoolestimation.estimationeditscheme.EstimationEditSchemeActivity.class);
                        intent.putExtra("isNew",true);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 方案设计思路的隐藏与显示
     */
    public static void initSchemeDesign(AppCompatActivity activity, String design) {
        // A null or empty design hides the whole row, not just the text, so the label is never
        // shown without content.
        TextView textView = activity.getDelegate().findViewById(R.id.scheme_design_tv);
        LinearLayout linearLayout = activity.getDelegate().findViewById(R.id.scheme_design_tv_ll);
        if (!TextUtils.isEmpty(design)) {
            linearLayout.setVisibility(View.VISIBLE);
            textView.setText("方案设计思路：" + design);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * "取消" only closes the dialog, while "确定" finishes the given activity and then dismisses the
     * dialog, so the dialog is not left showing when the activity goes away.
     */
    public static void showYesOrNoDialog(Activity activity) {
        CustomYesOrNoDialog yesOrNoDialog = new CustomYesOrNoDialog(activity);
        yesOrNoDialog.setTitle("提示");
        yesOrNoDialog.setMessage("是否放弃编辑?");
        yesOrNoDialog.setNoOnclickListener("取消", new CustomYesOrNoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                yesOrNoDialog.dismiss();
            }
        });
        yesOrNoDialog.setYesOnclickListener("确定", new CustomYesOrNoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                activity.finish();
                yesOrNoDialog.dismiss();
            }
        });
        yesOrNoDialog.show();
    }

    /**
     * Passes the page title and address under "web_title" and "web_url"; both gotoCPWeb overloads
     * and gotoVideoWeb use the same two keys for their own targets.
     */
    public static void gotoWeb(Context context, String title, String url) {

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    /**
     * Like the three-argument overload but also passes partner_id under "type"; the shorter
     * overload sends no "type" extra, so the target gets whatever it reads for a missing key.
     */
    public static void gotoCPWeb(Context context, String title, String url,int partner_id) {

        Intent intent = new Intent(context, WebCPActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("type",partner_id);
        context.startActivity(intent);
    }

    public static void gotoCPWeb(Context context, String title, String url) {

        Intent intent = new Intent(context, WebCPActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    public static void gotoVideoWeb(Context context, String title, String url) {

        Intent intent = new Intent(context, WebVideoActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    /**
     * True only when both stored counts are non-zero; either count being 0 gives false, and a
     * negative count still counts as present.
     */
    public static boolean zhiFenIsGoto() {
        int voluntedNum = SharePreferenceUtil.getVoluntedNum();
        int specialityNum = SharePreferenceUtil.getSpecialityNum();

        if (voluntedNum == 0 || specialityNum == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null or empty teacher id shows a toast and opens nothing.
     */
    public static void gotoChat(Context context, String vipChatUserId, String vipChatName) {
        if (TextUtils.isEmpty(vipChatUserId)) {
            ToastUtil.show("未获取到老师信息");
            return;
        }
        // 记住最近聊天的老师, 悬浮聊天球点开的就是他; 问答机器人不算
        if (!"robot1".equals(vipChatUserId)) {
            SharePreferenceUtil.setLastImTeacherId(vipChatUserId);
            SharePreferenceUtil.setLastImTeacherName(vipChatName);
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", vipChatUserId);
        intent.putExtra("userName", vipChatName);
        // The message banner passes the application context, which needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The overload below adds a "title" extra and is otherwise identical, so callers pick it only
     * when the viewer needs a title.
     */
    public static void gotoPdf(Context context, int stepType, String url, String id, boolean isShowBottomBtn,boolean isPdf) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("STEP_TYPE", stepType);
        intent.putExtra("pdf_url", url);
        intent.putExtra("isPdf", isPdf);
        intent.putExtra("id",id);
        intent.putExtra("isShowBottomBtn", isShowBottomBtn);
        context.startActivity(intent);
    }
    public static void gotoPdf(Context context, int stepType, String url, String id, boolean isShowBottomBtn,String title,boolean isPdf) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("STEP_TYPE", stepType);
        intent.putExtra("pdf_url", url);
        intent.putExtra("isPdf", isPdf);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("isShowBottomBtn", isShowBottomBtn);
        context.startActivity(intent);
    }

    /**
     * Province short name and id are read from preferences at call time, so the details screen
     * gets the currently stored province rather than one chosen by the caller.
     */
    public static void gotoSchoolSearchDetailsActivity(Context context, String universityName) {
        Intent intent = new Intent(context, SchoolSearchDetailsActivity.class);
        intent.putExtra("universityName", universityName);
        intent.putExtra("pShort", SharePreferenceUtil.getpShort());
        intent.putExtra("provinceId", SharePreferenceUtil.getProvinceId());
        context.startActivity(intent);
    }

    /**
     * Sends an implicit broadcast with the action "unRead"; the second argument travels as "type"
     * and the third as "pushType", and any receiver registered for that action gets it.
     */
    public static void sendUnReadBroadCast(Context context, String unReadimMessageTypeHeHuoren, String s) {
        Intent intent = new Intent("unRead");
        intent.putExtra("type", unReadimMessageTypeHeHuoren);
        intent.putExtra("pushType", s);
        context.sendBroadcast(intent);

    }


    /**
     * The extras reuse generic keys: partner_id goes as "type", phone as "stringCode" and mode_id
     * as "num"; the three CP launchers below use the same "stringCode" and "num" keys but send no
     * "type".
     */
    public static void gotoCP(Context context,int partner_id, String phone, int mode_id) {
        Intent intent = new Intent(context, CPActivity.class);
        intent.putExtra("type",partner_id);
        intent.putExtra("stringCode",phone);
        intent.putExtra("num",mode_id);
        context.startActivity(intent);
    }


    public static void gotoZZZSCP(Context context, String phone,int mode_id) {
        Intent intent = new Intent(context, ZZZSCPActivity.class);
        intent.putExtra("stringCode",phone);
        intent.putExtra("num",mode_id);
        context.startActivity(intent);

    }


    public static void gotoGATCP(Context context, String phone, int mode_id) {
        Intent intent = new Intent(context, GANGAOTAICPActivity.class);
        intent.putExtra("stringCode",phone);
        intent.putExtra("num",mode_id);
        context.startActivity(intent);


    }

    public static void gotoZHSZCP(Context context, String phone, int mode_id) {
        Intent intent = new Intent(context, ZHSZCPActivity.class);
        intent.putExtra("stringCode",phone);
        intent.putExtra("num",mode_id);
        context.startActivity(intent);

    }

}
