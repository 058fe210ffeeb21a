/*
 * Gathers static helpers used across screens: click throttling, small string conversions, chat
 * lookups through EMClient, permission checks and prompts, and the round trip with the school
 * filter screen. That round trip starts the screen by class name for a result, the screen answers
 * through setResult, and onActivityResult passes the returned CommonSearchBean to a callback only
 * when both codes match. The remaining methods turn a filter result into subject names and codes,
 * and find search results that are already among the chosen volunteers.
 */
package com.telnelio.bnjy.zhifen.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.runtimepermissions.PermissionsManager;
import com.hyphenate.easeui.runtimepermissions.PermissionsResultAction;
import com.telnelio.bnjy.zhifen.bean.CommonSearchBean;
import com.telnelio.bnjy.zhifen.bean.SelectKeMuDialogBean;
import com.telnelio.bnjy.zhifen.bean.report.GetUniversityBean;
import com.telnelio.bnjy.zhifen.bean.report.HttpToLocalUniversityProBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共工具类
 */
public class CommonUtil {

    /**
     * 院校筛选页(module.home.schoolsearch.CommonSearchActivity)按类名启动, 以下为它的键与请求/结果码
     * (CommonSearchActivity.DATA, IS_SHOW_CITY, IS_SHOW_SCORE, SCHOOL_SEARCH_REQUEST, SCHOOL_SEARCH_RESULT):
     * 那个页面经BaseActivity又用到本类, 按名引用使本类可以单独编译
     */
    private static final String COMMON_SEARCH_ACTIVITY = "com.telnelio.bnjy.zhifen.module.home.schoolsearch.CommonSearchActivity";
    private static final String DATA = "DATA";
    private static final String IS_SHOW_CITY = "IS_SHOW_CITY";
    private static final String IS_SHOW_SCORE = "IS_SHOW_SCORE";
    private static final int SCHOOL_SEARCH_REQUEST = 100;
    private static final int SCHOOL_SEARCH_RESULT = 101;

    //两次点击的最短间隔(毫秒)
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * One static time shared by every caller, so a click on one button also throttles the next
     * click on another.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不足1秒时返回true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // E.g. clicks at 5000 and 5800 ms make the second fast; the time is stored either way, so
        // steady taps less than a second apart stay blocked.
        boolean isFast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return isFast;
    }

    /**
     * 1 -> "A", 2 -> "B" ...
     */
    public static String numToLetter(int num) {
        // Plain char arithmetic without a range check: 0 gives '@' and 27 gives '['.
        return String.valueOf((char) ('A' + num - 1));
    }

    /**
     * 文件扩展名(最后一个点之后), 没有时为""
     */
    public static String fileType(String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        // E.g. "a.tar.gz" gives "gz", and a name ending in a dot gives "".
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * 聊天对象是港澳台服务老师时为1, 否则(高报老师)为0
     */
    public static int getIMTeacherType(String imId) {
        // An empty id never counts as the teacher, even when the stored teacher id is empty too.
        return !TextUtils.isEmpty(imId) && imId.equals(SharePreferenceUtil.getGangAoTaiTeacherId()) ? 1 : 0;
    }

    /**
     * 与该用户会话的未读消息数
     */
    public static int getUnReadMsg(String imId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(imId);
        // No conversation with that id counts as zero unread messages.
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    /**
     * 申请存储、相机与录音权限
     */
    public static void requestPermissions(Activity activity) {
        // Both result callbacks are empty, so no code here reacts to a grant or a denial.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    /**
     * 悬浮窗权限
     */
    public static boolean isHaveFloatPermission(Context context) {
        // Before Android 6.0, drawing over other apps needs no runtime grant, so it counts as
        // allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * 通知权限
     */
    public static boolean isHaveNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 提示去系统设置中打开本应用的权限
     */
    public static void showSettingDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings; the negative button
                        // only closes the dialog.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 是否有底部虚拟导航键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's config_showNavigationBar flag by name; a missing resource gives
        // id 0 and so false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * 打开院校筛选页, 结果由onActivityResult交回
     */
    public static void startCommonSearchActivity(Activity activity, CommonSearchBean bean, boolean isShowCity) {
        startCommonSearchActivity(activity, bean, isShowCity, false);
    }

    public static void startCommonSearchActivity(Activity activity, CommonSearchBean bean, boolean isShowCity, boolean isShowScore) {
        // Named by string, so the class resolves at run time and a wrong name fails only when the
        // intent is started.
        Intent intent = new Intent().setClassName(activity, COMMON_SEARCH_ACTIVITY);
        intent.putExtra(DATA, bean);
        intent.putExtra(IS_SHOW_CITY, isShowCity);
        intent.putExtra(IS_SHOW_SCORE, isShowScore);
        activity.startActivityForResult(intent, SCHOOL_SEARCH_REQUEST);
    }

    /**
     * 筛选页交回条件并关闭
     */
    public static void setResult(Activity activity, CommonSearchBean bean) {
        Intent intent = new Intent();
        intent.putExtra(DATA, bean);
        // Result 101 with the bean under DATA is the only reply that onActivityResult accepts.
        activity.setResult(SCHOOL_SEARCH_RESULT, intent);
        activity.finish();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, OnActivityResultCallBack callBack) {
        // Other request codes, a back press that cancels, or a missing intent are ignored without
        // calling the callback.
        if (requestCode == SCHOOL_SEARCH_REQUEST && resultCode == SCHOOL_SEARCH_RESULT && data != null) {
            callBack.success((CommonSearchBean) data.getSerializableExtra(DATA));
        }
    }

    public interface OnActivityResultCallBack {
        void success(CommonSearchBean bean);
    }

    /**
     * 选中的科目: [0]为科目名称(逗号分隔), 没选时为"不限"; [1]为科目代码(逗号分隔), 没选时为""
     */
    public static String[] getSearchKeMuResult(CommonSearchBean bean) {
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        // Null data counts as nothing selected.
        if (bean.getDatas() != null) {
            for (SelectKeMuDialogBean keMu : bean.getDatas()) {
                if (keMu.isCheck()) {
                    names.add(keMu.getTitleName());
                    // The code comes from the item's score field, e.g. checked items scoring 3 and
                    // 5 give "3,5".
                    codes.add(String.valueOf(keMu.getScore()));
                }
            }
        }
        // E.g. nothing checked gives "不限" and ""; names and codes keep the same order.
        return new String[]{names.isEmpty() ? "不限" : TextUtils.join(",", names), TextUtils.join(",", codes)};
    }

    /**
     * 搜索结果中已在志愿里的院校
     */
    public static List<GetUniversityBean.DataBean> getList(List<GetUniversityBean.DataBean> universityBeans, List<HttpToLocalUniversityProBean> proBeans) {
        // Keeps the order of universityBeans; each result is compared with every chosen entry, so
        // the work grows with both list sizes.
        List<GetUniversityBean.DataBean> list = new ArrayList<>();
        for (GetUniversityBean.DataBean universityBean : universityBeans) {
            if (getHasSelectUniversityPro(proBeans, universityBean)) {
                list.add(universityBean);
            }
        }
        return list;
    }

    /**
     * 院校名称、专业名称、批次、科类、备注相同视为重复志愿(空备注与null相同)
     */
    public static boolean getHasSelectUniversityPro(List<HttpToLocalUniversityProBean> proBeans, GetUniversityBean.DataBean universityBean) {
        for (HttpToLocalUniversityProBean proBean : proBeans) {
            GetUniversityBean.DataBean data = proBean.getData();
            // TextUtils.equals treats two nulls as equal, so a field missing on both sides still
            // matches; only the remark also maps null to "" first.
            if (TextUtils.equals(data.getUniversityName(), universityBean.getUniversityName())
                    && TextUtils.equals(data.getSpecialityName(), universityBean.getSpecialityName())
                    && TextUtils.equals(data.getBatchNum(), universityBean.getBatchNum())
                    && TextUtils.equals(data.getSubjectType(), universityBean.getSubjectType())
                    && TextUtils.equals(emptyIfNull(data.getRemark()), emptyIfNull(universityBean.getRemark()))) {
                return true;
            }
        }
        return false;
    }

    private static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
