/*
 * Decides whether the app's single chat float view is shown or hidden for a given screen. A static
 * allow-list of activity simple names, which addFilterActivities can extend, gates showing. The
 * view appears only when the app is in the foreground, the passed context's activity class is
 * listed, and float-window permission is granted. The ChatFloatView is created lazily on the first
 * show and kept in a static field, so later calls reuse it and removeFloatView does nothing until
 * a show has happened.
 */
package com.telnelio.bnjy.zhifen.module.im.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telnelio.bnjy.zhifen.util.CommonUtil;
import com.telnelio.bnjy.zhifen.view.floatview.ChatFloatView;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatFloatViewHelper {
    private static final String TAG = "FloatViewHelper";

    /**
     * Built with the application context, so this static reference does not keep whichever
     * activity first showed it.
     */
    private static ChatFloatView mFloatView;
    // Simple names of the activities on which the chat float view is shown
    private static List<String> showList = new ArrayList<>();

    static {
        showList.add("NewVoluntaryReportingActivity");
        showList.add("CheckStringCodeActivity");
        showList.add("CancelSchemeActivity");
        showList.add("CommonAccessActivity");
        showList.add("GaoKaoScoreSettingActivity");
        showList.add("HrpQuestionActivity");
        showList.add("QuestionActivity");
        showList.add("QuestionMsgActivity");
        showList.add("QuestionResultActivity");
        showList.add("ViewResultsActivity");
        showList.add("ZhiYeMsgActivity");
        showList.add("WebActivity");
        showList.add("PrimarySchemeManagementActivity");
        showList.add("PrimaryEditSchemeActivity");
        showList.add("PrimarySchemeCheckActivity");
        showList.add("PrimarySchemePreviewActivity");
        showList.add("PrimarySubmitScoresActivity");
        showList.add("EstimationSchemeCheckActivity");
        showList.add("EstimationEditSchemeActivity");
        showList.add("EstimationSchemeManagementActivity");
        showList.add("EstimationSchemePreviewActivity");
        showList.add("EstimationSubmitScoresActivity");
        showList.add("SchemeCheckActivity");
        showList.add("EditSchemeActivity");
        showList.add("NewSchemeActivity");
        showList.add("SchemePreviewActivity");
        showList.add("SchemeManagementActivity");
        showList.add("CommonPingJiaActivity");
        showList.add("NewEvaluateActivity");
        showList.add("NewEvaluateOnlyBtnActivity");
        showList.add("GangAoTaiEvaluateActivity");
        showList.add("MessageActivity");
        showList.add("GangAoTaiMainAcitivity");
        showList.add("AllExamListActivity");
        showList.add("CommonSchemeManangeActivity");
        showList.add("FourStepMainActivity");
        showList.add("PDFViewActivity");
        showList.add("CommonVideoDetailActivity");
        showList.add("CommonVideoListActivity");
        showList.add("CommonVideoActivity");
        showList.add("ArticleActivity");
        showList.add("ArticleDetailActivity");
        showList.add("EditExamActivity");
        showList.add("ExamResultListActivity");
        showList.add("AgentDetailActivity");
        showList.add("AgentMainActivity");
        showList.add("MsgActivity");
        showList.add("MaterialsActivity");
        showList.add("MaterialDetailActivity");
        showList.add("InterviewActivity");
        showList.add("InterviewDetailActivity");
        showList.add("FiveStepMainActivity");
    }

    /**
     * The context must be an Activity, because isTargetRunningForeground casts it; any other
     * Context makes that cast throw ClassCastException.
     */
    public static void showFloatView(Context context) {
        if (!EasyUtils.isAppRunningForeground(context) || !isTargetRunningForeground(context, showList))
            return;
        if (!CommonUtil.isHaveFloatPermission(context))
            return;
        if (mFloatView == null)
            mFloatView = new ChatFloatView(context.getApplicationContext());
        mFloatView.showFloatView(context);
    }

    public static void removeFloatView(Context context) {
        // Unlike showFloatView, this returns early only when the app is not in the foreground and
        // the activity is also not listed; either condition alone lets the hide go ahead.
        if (!EasyUtils.isAppRunningForeground(context) && !isTargetRunningForeground(context, showList))
            return;
        if (!CommonUtil.isHaveFloatPermission(context))
            return;
        if (mFloatView == null)
            return;
        mFloatView.hideFloatView(context);
    }

    /**
     * Appends names without checking for duplicates; a repeated name only lengthens the list,
     * since lookups use contains.
     */
    public static void addFilterActivities(List<String> activities){
        showList.addAll(activities);
    }

    /**
     * Matches on the class simple name only. For example, a WebActivity instance yields
     * "WebActivity", which is listed, so the result is true; a subclass with a different simple
     * name does not match even if its parent is listed.
     */
    private static boolean isTargetRunningForeground(Context context, List<String> showList) {
        String processName = ((Activity)context).getClass().getSimpleName();
        if (!TextUtils.isEmpty(processName) && showList.contains(processName)){
            return true;
        }
        return false;
    }
}
