/*
 * Shows and edits a student's profile: initData loads it from ReaderApi for the stored student
 * code, fills in missing values, binds them to the layout and draws one row per non-empty score.
 * Tapping a field row opens one shared in-page editor through editSetValue. That editor swaps the
 * overview for an input box and takes over the title bar's back image and right-hand text until
 * hideEditLayout hands them back to onClick. Checkbox rows only toggle local state. The right-hand
 * 保存 text collects the displayed values into a RequestBean in saveUserInfo, and a successful save
 * reloads through initData, which also dismisses the progress dialog that onClick opened.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.base.BaseBindingFragment;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.MyInfoMoreSubjectBean;
import com.telnelio.bnjy.zhifen.bean.RequestBean;
import com.telnelio.bnjy.zhifen.databinding.FragmentMainPersonalCenterBinding;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.FragmentBackListener;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
import com.telnelio.bnjy.zhifen.module.my.feedback.FeedBackActivity;
import com.telnelio.bnjy.zhifen.net.ReaderApi;
import com.telnelio.bnjy.zhifen.push.PushHelper;
import com.telnelio.bnjy.zhifen.util.IDCardUtils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;
import com.telnelio.bnjy.zhifen.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生基本信息页面
 */
public class MyFragment extends BaseBindingFragment implements View.OnClickListener, FragmentBackListener {

    private Button exitBtn;
    /**
     * Row containers whose clicks go to onClick and open the field editor; otherInfoLayout and
     * otherInfoEditLayout both lead to the same 其他 editor.
     */
    private LinearLayout gaokaoScoreLayout, schoolLayout, patriarchLayout, estimateLayout, precedenceLayout, medicalExaminationReportLayout, otherInfoLayout, otherInfoEditLayout, intentionMajorClickLayout;
    /**
     * These flags are sent as 1 when checked and 0 otherwise. initView clears them, and initData
     * checks each one only when its server value equals 1.
     */
    private CheckBox freeMedicalCb, freeNormalCb, militarySchoolCb, chineseForeignCooperativeCb, directionalCb;
    /**
     * Rows that wrap the checkboxes; a click anywhere on a row flips its checkbox in onClick.
     */
    private LinearLayout freeMedicalll, freeNormalll, militarySchoolll, chineseForeignCooperativell, directionalll;

    private ImageView titleBackImg;
    private TextView titleTitleTv;
    /**
     * This view works in two modes. On the overview it is the 保存 action handled by onClick. While
     * the editor is open, editSetValue replaces its listener with the confirm handler, and
     * hideEditLayout puts onClick back.
     */
    private TextView titleRightTv;
    private Button titleRightBtn;
    private TextView serviceTeacherTv, gaokaoScoreTv, schoolTv, patriarchTv, estimateTv, precedenceTv, medicalExaminationReportTv;
    private TextView intentionMajorTv, intentionAreaTv;
    private TextView intentionAreaClickLayout;
    private LinearLayout editLayout;
    private LinearLayout userInfoll,tousufankui;
    /**
     * One input is reused by every field editor; hideEditLayout resets its text and input type
     * after each edit.
     */
    private EditText editEd;
    private LinearLayout identity_card_ll;
    private TextView nameTv, sexTv, provinceTv, identityCardTv, phoneTv, raceTv, otherInfoTv;

    //分科
    private TextView artsOrScienceTv;
    private LinearLayout artsOrScienceLayout;
    private TextView hintTv;
    /**
     * A new dialog is created on each save click, and the field is null until then, which is why
     * initData checks for null before dismissing it.
     */
    private CustomProgressDialog customProgressDialog;

    private long mExitTime;

    /**
     * Set in onCreateView; its model comes from the last successful initData, and saveUserInfo
     * reads the ranking number from that model.
     */
    private FragmentMainPersonalCenterBinding binding;

    /**
     * more_subject_parent_ll frames the score section, and more_subject_parent_add_ll holds one
     * inflated row per non-empty score.
     */
    private LinearLayout more_subject_parent_ll,more_subject_parent_add_ll;
    private View arts_or_science_view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through data binding so initData can push the whole data object
        // at once with setModel.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_main_personal_center,container,false);
        return binding.getRoot();
    }

    /**
     * Looks up each view and wires the clicks. Most rows route to this fragment's onClick, and the
     * feedback row has its own listener. The title bar is put into the overview mode that
     * hideEditLayout later returns to.
     */
    @Override
    protected void initView(View view) {
        identity_card_ll = bindView(R.id.identity_card_ll);
        userInfoLayout = bindView(R.id.user_other_info_layout);
        userInfoll = bindView(R.id.user_other_info_ll);
        titleBackImg = bindView(R.id.title_back_img);
        titleTitleTv = bindView(R.id.title_title_tv);
        titleRightBtn = bindView(R.id.title_right_btn);
        titleRightTv = bindView(R.id.title_right_tv);
        tousufankui = bindView(R.id.tousufankui);
        // Feedback opens only when both the service teacher and the student name are shown, which
        // needs a successful initData; otherwise the tap does nothing. Both texts go to
        // FeedBackActivity as the teacherName and studentName extras.
        tousufankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(serviceTeacherTv.getText().toString()) && !TextUtils.isEmpty(nameTv.getText().toString())) {
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    intent.putExtra("teacherName", serviceTeacherTv.getText().toString());
                    intent.putExtra("studentName", nameTv.getText().toString());
                    startActivity(intent);
                }
            }
        });
        hintTv = bindView(R.id.hint_tv);
        gaokaoScoreLayout = bindView(R.id.gaokao_score_layout);
        more_subject_parent_ll = bindView(R.id.more_subject_parent_ll);
        more_subject_parent_add_ll = bindView(R.id.more_subject_parent_add_ll);
        serviceTeacherTv = bindView(R.id.serviceTeacher_tv);
        nameTv = bindView(R.id.name_tv);
        sexTv = bindView(R.id.sex_tv);
        provinceTv = bindView(R.id.province_tv);
        identityCardTv = bindView(R.id.identity_card_tv);
        phoneTv = bindView(R.id.phone_tv);
        raceTv = bindView(R.id.race_tv);
        schoolTv = bindView(R.id.school_tv);
        schoolLayout = bindView(R.id.school_layout);
        artsOrScienceTv = bindView(R.id.average_difference_tv);
        artsOrScienceLayout = bindView(R.id.arts_or_science_layout);
        patriarchTv = bindView(R.id.patriarch_tv);
        patriarchLayout = bindView(R.id.patriarch_layout);
        estimateTv = bindView(R.id.estimate_tv);
        estimateLayout = bindView(R.id.estimate_layout);
        medicalExaminationReportTv = bindView(R.id.medical_examination_report_tv);
        intentionMajorClickLayout = bindView(R.id.intention_major_click_layout);
        intentionMajorTv = bindView(R.id.intention_major_tv);
        intentionAreaClickLayout = bindView(R.id.intention_area_click_layout);
        intentionAreaTv = bindView(R.id.intention_area_tv);
        medicalExaminationReportLayout = bindView(R.id.medical_examination_report_layout);
        arts_or_science_view = bindView(R.id.arts_or_science_view);

        editLayout = bindView(R.id.edit_layout);
        editEd = bindView(R.id.edit_input_ed);
        exitBtn = bindView(R.id.exit_btn);
        exitBtn.setOnClickListener(this);

        freeMedicalCb = bindView(R.id.is_free_medicine_and_teacher_checkbox);
        freeMedicalll = bindView(R.id.is_free_medicine_and_teacher_ll);
        freeNormalCb = bindView(R.id.local_free_pedagogical_students_checkbox);
        freeNormalll = bindView(R.id.local_free_pedagogical_students_ll);
        chineseForeignCooperativeCb = bindView(R.id.chinese_foreign_cooperative_cb);
        chineseForeignCooperativell = bindView(R.id.chinese_foreign_cooperative_ll);
        directionalCb = bindView(R.id.directional_cb);
        directionalll = bindView(R.id.directional_ll);
        militarySchoolCb = bindView(R.id.militaryschool_cb);
        militarySchoolll = bindView(R.id.militaryschool_ll);

        otherInfoLayout = bindView(R.id.other_info_layout);
        otherInfoTv = bindView(R.id.other_info_tv);
        otherInfoEditLayout = bindView(R.id.other_info_tv_layout);
        gaokaoScoreTv = bindView(R.id.college_entrance_examination_tv);
        // Every checkbox starts unchecked, so nothing shows as set before initData's reply
        // arrives.
        freeMedicalCb.setChecked(false);
        freeMedicalll.setOnClickListener(this);
        freeNormalCb.setChecked(false);
        freeNormalll.setOnClickListener(this);
        chineseForeignCooperativeCb.setChecked(false);
        chineseForeignCooperativell.setOnClickListener(this);
        directionalCb.setChecked(false);
        directionalll.setOnClickListener(this);
        militarySchoolCb.setChecked(false);
        militarySchoolll.setOnClickListener(this);

        // Overview title bar: the back image and the 保存 text are visible, and the right-hand
        // button is hidden.
        titleRightTv.setVisibility(View.VISIBLE);
        titleBackImg.setVisibility(View.VISIBLE);
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        titleTitleTv.setText("我的信息");
        titleRightTv.setText("保存");
        gaokaoScoreLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        patriarchLayout.setOnClickListener(this);
        estimateLayout.setOnClickListener(this);
        intentionMajorClickLayout.setOnClickListener(this);
        intentionAreaClickLayout.setOnClickListener(this);
        otherInfoLayout.setOnClickListener(this);
        otherInfoEditLayout.setOnClickListener(this);
        medicalExaminationReportLayout.setOnClickListener(this);
        identity_card_ll.setOnClickListener(this);

    }

    /**
     * Builds the score rows from seven optional strings in a fixed order: 位次, 线差, 数学, 语文, 英语, 综合,
     * 高考分数. Each null or empty value is skipped. For example, a student with only a math score of
     * "120" and a gaokao score of "600" gets two rows, in that order.
     */
    private void addMoreSubject(GetUserBasicInfoBean getUserBasicInfoBean){
        String rankingNo = getUserBasicInfoBean.getData().getRankingNo();
        String lineDifference = getUserBasicInfoBean.getData().getLineDifference();
        String mathematicsScore = getUserBasicInfoBean.getData().getMathematicsScore();
        String chineseScore = getUserBasicInfoBean.getData().getChineseScore();
        String englishScore = getUserBasicInfoBean.getData().getEnglishScore();
        String comprehensiveScore = getUserBasicInfoBean.getData().getComprehensiveScore();
        String gaokaoScore = getUserBasicInfoBean.getData().getGaokaoScore();

        List<MyInfoMoreSubjectBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(rankingNo)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("位次");
            myInfoMoreSubjectBean.setResult(rankingNo);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(lineDifference)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("线差");
            myInfoMoreSubjectBean.setResult(lineDifference);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(mathematicsScore)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("数学");
            myInfoMoreSubjectBean.setResult(mathematicsScore);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(chineseScore)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("语文");
            myInfoMoreSubjectBean.setResult(chineseScore);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(englishScore)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("英语");
            myInfoMoreSubjectBean.setResult(englishScore);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(comprehensiveScore)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("综合");
            myInfoMoreSubjectBean.setResult(comprehensiveScore);
            list.add(myInfoMoreSubjectBean);
        }
        if (!TextUtils.isEmpty(gaokaoScore)){
            MyInfoMoreSubjectBean myInfoMoreSubjectBean = new MyInfoMoreSubjectBean();
            myInfoMoreSubjectBean.setTitle("高考分数");
            myInfoMoreSubjectBean.setResult(gaokaoScore);
            list.add(myInfoMoreSubjectBean);
        }


        // When every value is empty, the section and its rows are left as they are.
        if (list.size()>0){
            more_subject_parent_ll.setVisibility(View.VISIBLE);
            // Old rows are removed first because initData, and therefore this method, runs again
            // after each successful save.
            more_subject_parent_add_ll.removeAllViews();
            for (int i=0;i<list.size();i++){
                final MyInfoMoreSubjectBean myInfoMoreSubjectBean = list.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_info_subject,null,false);
                TextView title = view.findViewById(R.id.title);
                TextView result = view.findViewById(R.id.result);
                View line = view.findViewById(R.id.more_subject_line);
                title.setText(myInfoMoreSubjectBean.getTitle());
                result.setText(myInfoMoreSubjectBean.getResult());
                // Only the last row hides its divider; with three rows, only the row at i == 2 has
                // no line.
                if (i==list.size()-1){
                    line.setVisibility(View.GONE);
                }
                more_subject_parent_add_ll.addView(view);
            }
        }
    }

    /**
     * Loads the profile for the student code held in SharePreferenceUtil. The request runs on the
     * io scheduler and the reply is handled on the main thread, so the view updates below run on
     * the UI thread. Both the reply path and the error path dismiss any open progress dialog,
     * which closes the save cycle started in onClick.
     */
    @Override
    protected void initData(){
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserBasicInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetUserBasicInfoBean getUserBasicInfoBean) {
                        // A code of 1 means success; any other code shows the server's message and
                        // leaves the views unchanged.
                        if (getUserBasicInfoBean.getCode() == 1) {
                            addMoreSubject(getUserBasicInfoBean);
                            // The hint shows only when all seven of these fields are null. This
                            // check must run before the null-filling below, because that code
                            // makes the gaokao score, estimate, main score and professional
                            // sorting non-null.
                            if (getUserBasicInfoBean.getData().getGaokaoScore() == null && getUserBasicInfoBean.getData().getSchoolName() == null && getUserBasicInfoBean.getData().getParentsName() == null && getUserBasicInfoBean.getData().getEstimateScore() == null && getUserBasicInfoBean.getData().getMainScore() == null && getUserBasicInfoBean.getData().getExamination() == null && getUserBasicInfoBean.getData().getProfessionalSorting() == null) {
                                hintTv.setVisibility(View.VISIBLE);
                            } else {
                                hintTv.setVisibility(View.GONE);
                            }

                            // Null text fields become "" and null numbers become zero, so the
                            // bound views show empty text or 0 instead of null. saveUserInfo later
                            // sends an empty gaokao score as null again.
                            if (getUserBasicInfoBean.getData().getGaokaoScore()!=null){
                                getUserBasicInfoBean.getData().setGaokaoScore(getUserBasicInfoBean.getData().getGaokaoScore());
                            }else {
                                getUserBasicInfoBean.getData().setGaokaoScore("");
                            }
                            // The subject type code becomes display text. Empty or "9999" becomes
                            // 未设置, "0" becomes 文科 and "1" becomes 理科; any other value is kept as
                            // it is.
                            if (TextUtils.isEmpty(getUserBasicInfoBean.getData().getSubjectType())) {
                                getUserBasicInfoBean.getData().setSubjectType("未设置");
                            } else {
                                if ("0".equals(getUserBasicInfoBean.getData().getSubjectType())) {
                                    getUserBasicInfoBean.getData().setSubjectType("文科");
                                } else if ("1".equals(getUserBasicInfoBean.getData().getSubjectType())) {
                                    getUserBasicInfoBean.getData().setSubjectType("理科");
                                } else if ("9999".equals(getUserBasicInfoBean.getData().getSubjectType())) {
                                    getUserBasicInfoBean.getData().setSubjectType("未设置");
                                }else {
                                    getUserBasicInfoBean.getData().setSubjectType(getUserBasicInfoBean.getData().getSubjectType());
                                }
                            }

                            if (getUserBasicInfoBean.getData().getEstimateScore()!=null){
                                getUserBasicInfoBean.getData().setEstimateScore(getUserBasicInfoBean.getData().getEstimateScore());
                            }else{
                                getUserBasicInfoBean.getData().setEstimateScore(BigDecimal.valueOf(0));
                            }
                            if (getUserBasicInfoBean.getData().getMainScore()!=null){
                                getUserBasicInfoBean.getData().setMainScore(getUserBasicInfoBean.getData().getMainScore());
                            }else {
                                getUserBasicInfoBean.getData().setMainScore("0");
                            }
                            if (getUserBasicInfoBean.getData().getProfessionalSorting()!=null){
                                getUserBasicInfoBean.getData().setProfessionalSorting(getUserBasicInfoBean.getData().getProfessionalSorting());
                            }else {
                                getUserBasicInfoBean.getData().setProfessionalSorting("");
                            }
                            if (getUserBasicInfoBean.getData().getDistrictSorting()!=null){
                                getUserBasicInfoBean.getData().setDistrictSorting(getUserBasicInfoBean.getData().getDistrictSorting());
                            }else {
                                getUserBasicInfoBean.getData().setDistrictSorting("");
                            }


                            // setModel pushes every bound field at once, so the values filled in
                            // above must be set before this call to reach the views.
                            binding.setModel(getUserBasicInfoBean.getData());
                            // The service teacher id is written to SharePreferenceUtil on every
                            // successful load.
                            SharePreferenceUtil.saveTeacherId(getUserBasicInfoBean.getData().getServiceTeacherid());

                            // A sex value of 9999 shows 未设置, 1 shows 男, and any other value shows
                            // 女; for example, 2 gives 女.
                            if (getUserBasicInfoBean.getData().getSex() != 9999) {
                                sexTv.setText(getUserBasicInfoBean.getData().getSex() == 1 ? "男" : "女");
                            } else {
                                sexTv.setText("未设置");
                            }
                            // A flag counts as checked only when it equals 1; 0 or any other value
                            // leaves it unchecked.
                            freeMedicalCb.setChecked(getUserBasicInfoBean.getData().getFreeMedical() == 1);
                            freeNormalCb.setChecked(getUserBasicInfoBean.getData().getFreeNormal() == 1);
                            chineseForeignCooperativeCb.setChecked(getUserBasicInfoBean.getData().getChineseForeignCooperative() == 1);
                            directionalCb.setChecked(getUserBasicInfoBean.getData().getDirectional() == 1);
                            militarySchoolCb.setChecked(getUserBasicInfoBean.getData().getMilitarySchool() == 1);
                        } else {
                            ToastUtil.show(getUserBasicInfoBean.getMesg());
                        }
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps the current views and only closes the dialog.
                        ToastUtil.showNetError();
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    /**
     * Routes clicks from the title bar, the exit button, the checkbox rows and the field rows.
     * Field rows call editSetValue with a title, and that title also selects the validation
     * applied when the edit is confirmed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                getActivity().finish();
                break;
            case R.id.title_right_tv:
                // The dialog is shown before the teacher check. It is dismissed right away when no
                // service teacher is assigned. Otherwise a failed save or the reload after a
                // successful one dismisses it.
                customProgressDialog = new CustomProgressDialog(getActivity());
                customProgressDialog.show();
                if (!TextUtils.isEmpty(serviceTeacherTv.getText().toString())) {
                    saveUserInfo();
                } else {
                    ToastUtil.show("请联系管理员分配服务老师");
                    customProgressDialog.dismiss();
                }
                break;

            // Checkbox rows only flip local state; nothing is sent to the server until 保存 is
            // pressed.
            case R.id.chinese_foreign_cooperative_ll:
                if (chineseForeignCooperativeCb.isChecked()) {
                    chineseForeignCooperativeCb.setChecked(false);
                } else {
                    chineseForeignCooperativeCb.setChecked(true);
                }
                break;
            // Logging out removes the push alias, clears the stored login and province data, opens
            // LogInActivity and closes the current activity.
            case R.id.exit_btn:
                PushHelper.deleteAlias(getActivity(), 18);
                SharePreferenceUtil.clearLoginMessage();
                SharePreferenceUtil.clearProvinceInfo_ls();
                startActivity(new Intent(getActivity(), LogInActivity.class));
                getActivity().finish();
                break;
            case R.id.local_free_pedagogical_students_ll:
                if (freeNormalCb.isChecked()) {
                    freeNormalCb.setChecked(false);
                } else {
                    freeNormalCb.setChecked(true);
                }
                break;
            case R.id.is_free_medicine_and_teacher_ll:
                if (freeMedicalCb.isChecked()) {
                    freeMedicalCb.setChecked(false);
                } else {
                    freeMedicalCb.setChecked(true);
                }
                break;
            case R.id.directional_ll:
                if (directionalCb.isChecked()) {
                    directionalCb.setChecked(false);
                } else {
                    directionalCb.setChecked(true);
                }
                break;
            case R.id.militaryschool_ll:
                if (militarySchoolCb.isChecked()) {
                    militarySchoolCb.setChecked(false);
                } else {
                    militarySchoolCb.setChecked(true);
                }
                break;
            case R.id.school_layout:
                editSetValue(schoolTv, "所在高中");
                break;
            case R.id.patriarch_layout:
                editSetValue(patriarchTv, "家长姓名");
                break;
            case R.id.estimate_layout:
                // Numeric decimal input is set before the editor opens, and it stays in effect
                // until hideEditLayout switches back to text.
                editEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editSetValue(estimateTv, "估分");
                break;
            case R.id.intention_major_click_layout:
                editSetValue(intentionMajorTv, "意向专业排序");
                break;
            case R.id.intention_area_click_layout:
                editSetValue(intentionAreaTv, "意向院校及地区排序");
                break;
            case R.id.medical_examination_report_layout:
                editSetValue(medicalExaminationReportTv, "体检情况");
                break;
            case R.id.other_info_layout:
            case R.id.other_info_tv_layout:
                editSetValue(otherInfoTv, "其他");
                break;
            case R.id.gaokao_score_layout:
                editEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editSetValue(gaokaoScoreTv, "高考分数");
                break;
            case R.id.identity_card_ll:
                editSetValue(identityCardTv, "身份证号");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the shared editor for one field. The field's current text is copied into editEd with
     * the cursor at its end, the title shows the field name, and the back image and right-hand
     * text get listeners tied to this tv. The field view itself changes only when the edit is
     * confirmed.
     */
    private void editSetValue(final TextView tv, final String title) {
        showEditLayout();
        final String saveStr = tv.getText().toString();
        titleTitleTv.setText(title);
        editEd.setText(tv.getText().toString());
        editEd.setFocusable(true);
        editEd.setFocusableInTouchMode(true);
        editEd.setSelection(tv.getText().toString().length());
        // Validation is keyed on the exact title string passed to editSetValue. A title that
        // matches none of the checks below skips validation entirely. When every check passes, the
        // trimmed text is written into the target view and the editor closes.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ID number skips this check and is accepted. If IDCardValidate throws
                // ParseException, the stack trace is printed and the text is accepted as well.
                if ("身份证号".equals(title) && !TextUtils.isEmpty(editEd.getText().toString().trim())) {
                    try {
                        String text = editEd.getText().toString().trim();
                        if (IDCardUtils.IDCardValidate(text) == false) {
                            ToastUtil.show("身份证号格式不正确");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Length limits count the characters of the trimmed text. A gaokao score of
                // "650.5" has five characters and passes, while "650.55" has six and is refused
                // with a toast, leaving the editor open.
                if ("高考分数".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 5) {
                        ToastUtil.show("最多输入5位数");
                        return;
                    }
                }

                if ("所在高中".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 50) {
                        ToastUtil.show("最多输入50个字符");
                        return;
                    }
                }
                if ("家长姓名".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 10) {
                        ToastUtil.show("最多输入10个字符");
                        return;
                    }
                }
                if ("估分".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 5) {
                        ToastUtil.show("最多输入5位数");
                        return;
                    }
                }
                if ("位次".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 10) {
                        ToastUtil.show("最多输入10位数");
                        return;
                    }
                }
                if ("语数外".equals(title)) {
                    if (editEd.getText().toString().trim().length() > 40) {
                        ToastUtil.show("最多输入40个字符");
                        return;
                    }
                }
                // Only the trimmed text is written back, so " 600 " becomes "600".
                tv.setText(editEd.getText().toString().trim());
                hideEditLayout();
            }
        });
        titleBackImg.setVisibility(View.VISIBLE);
        // Back restores the text captured when the editor opened.
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText(saveStr);
                hideEditLayout();
            }
        });
    }

    /**
     * Builds the request from what the views show rather than from the bound model, so confirmed
     * edits and checkbox states are included without touching the model. The ranking number still
     * comes from binding.getModel(), which a successful initData must have set. A parse failure in
     * the estimate or the gaokao score ends the save before any request is sent.
     */
    private void saveUserInfo() {
        RequestBean requestBean = new RequestBean();
        // The student id is the same stored code that initData loads with.
        requestBean.setStudentId(SharePreferenceUtil.getStudentCode());
        requestBean.setSchoolName(schoolTv.getText().toString());
        requestBean.setParentsName(patriarchTv.getText().toString());
        // An empty estimate is sent as null; other text is trimmed and parsed as a double.
        // initData fills a null estimate with 0.
        String estimateScore = estimateTv.getText().toString().trim();
        // A non-numeric estimate such as "abc" throws NumberFormatException, which shows 修改失败,
        // closes the dialog and returns without a request; "512.5" becomes BigDecimal 512.5.
        try {
            requestBean.setEstimateScore(TextUtils.isEmpty(estimateScore) ? null : BigDecimal.valueOf(Double.valueOf(estimateScore)));
        } catch (NumberFormatException e) {
            ToastUtil.show("修改失败");
            customProgressDialog.dismiss();
            return;
        }
        // A null ranking number stays null; otherwise the text is parsed as an Integer, so "1234"
        // is sent as 1234.
        requestBean.setRankingNo(binding.getModel().getRankingNo() == null ? null : Integer.valueOf(binding.getModel().getRankingNo()));
        requestBean.setExamination(medicalExaminationReportTv.getText().toString());
        requestBean.setProfessionalSorting(intentionMajorTv.getText().toString());
        requestBean.setDistrictSorting(intentionAreaTv.getText().toString());
        // Checked boxes are sent as 1 and unchecked boxes as 0, the same coding that initData
        // reads back.
        requestBean.setFreeMedical(freeMedicalCb.isChecked() ? 1 : 0);
        requestBean.setFreeNormal(freeNormalCb.isChecked() ? 1 : 0);
        requestBean.setChineseForeignCooperative(chineseForeignCooperativeCb.isChecked() ? 1 : 0);
        requestBean.setDirectional(directionalCb.isChecked() ? 1 : 0);
        requestBean.setMilitarySchool(militarySchoolCb.isChecked() ? 1 : 0);
        requestBean.setOtherInfo(otherInfoTv.getText().toString());
        // initData shows a missing gaokao score as "", which is sent as null; other text is trimmed
        // and parsed as a double.
        String gaokaoScore = gaokaoScoreTv.getText().toString().trim();
        try {
            requestBean.setGaokaoScore(TextUtils.isEmpty(gaokaoScore) ? null : BigDecimal.valueOf(Double.valueOf(gaokaoScore)));
        } catch (NumberFormatException e) {
            ToastUtil.show("修改失败");
            customProgressDialog.dismiss();
            return;
        }
        // The ID number is read through the binding's identityCardTv and trimmed before sending.
        requestBean.setIdNumber(binding.identityCardTv.getText().toString().trim());
        ReaderApi.getInstance().setUserBasicInfo(requestBean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgBean msgBean) {
                        // On success, initData reloads the page and its reply closes the dialog.
                        // Any other code, or an error, closes the dialog here and shows 修改失败.
                        if (msgBean.getCode() == 1) {
                            initData();
                            ToastUtil.show("修改成功");
                        } else {
                            ToastUtil.show("修改失败");
                            customProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("修改失败");
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only when attached to a FragmentLoadActivity does this register the fragment as that
     * activity's back listener and turn interception on; onDetach clears both.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentLoadActivity) {
            FragmentLoadActivity fragmentLoadActivity = (FragmentLoadActivity) activity;
            fragmentLoadActivity.setBackListener(this);
            fragmentLoadActivity.setInterception(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof FragmentLoadActivity) {
            ((FragmentLoadActivity) getActivity()).setBackListener(null);
            ((FragmentLoadActivity) getActivity()).setInterception(false);
        }
    }

    /**
     * Back closes an open editor first, without writing editEd into the field. Only when the
     * overview is showing does back finish the activity.
     */
    @Override
    public void onBackForword() {
        if (editLayout.getVisibility() == View.VISIBLE) {
            hideEditLayout();
        } else {
            getActivity().finish();
        }
    }

    private ScrollView userInfoLayout;

    /**
     * Shows the editor panel and hides the overview; the right-hand title text confirms the edit.
     */
    private void showEditLayout() {
        editLayout.setVisibility(View.VISIBLE);
        userInfoll.setVisibility(View.GONE);
    }

    /**
     * Returns the page to overview mode. It hides the keyboard, clears editEd, restores the title
     * and gives the back image and right-hand text back to onClick, replacing the listeners that
     * editSetValue installed.
     */
    private void hideEditLayout() {
        hintKbTwo();
        editLayout.setVisibility(View.GONE);
        userInfoll.setVisibility(View.VISIBLE);
        editEd.setText("");
        titleTitleTv.setText("我的信息");
        // Plain text input is restored because the estimate and gaokao score editors switch editEd
        // to numeric input before they open.
        editEd.setInputType(InputType.TYPE_CLASS_TEXT);//文字输入模式
        titleRightTv.setOnClickListener(this);
        titleRightTv.setVisibility(View.VISIBLE);
        titleBackImg.setOnClickListener(this);
    }

    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        // The keyboard is hidden only if the input method is active and the activity has a focused
        // view with a window token; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
