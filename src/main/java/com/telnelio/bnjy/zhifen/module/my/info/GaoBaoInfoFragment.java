/*
 * Shows and edits a student's gaokao application profile. initData fetches the basic info through
 * ReaderApi on an IO thread, then fills the text rows and checkboxes on the main thread;
 * addMoreSubject adds a list of every non-empty score field. Tapping a text row calls
 * editSetValue, which swaps the list for one shared input box and rebinds the title bar's save and
 * back buttons so they commit or restore that single row; hideEditLayout puts the default bindings
 * back. Saving builds a RequestBean from the displayed values plus the last fetched bean, sends
 * it, and refetches on success. While attached to FragmentLoadActivity, back presses reach
 * onBackForword.
 */
package com.telnelio.bnjy.zhifen.module.my.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.base.BaseFragment;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;
import com.telnelio.bnjy.zhifen.bean.MsgBean;
import com.telnelio.bnjy.zhifen.bean.MyInfoMoreSubjectBean;
import com.telnelio.bnjy.zhifen.bean.RequestBean;
import com.telnelio.bnjy.zhifen.dialog.CustomProgressDialog;
import com.telnelio.bnjy.zhifen.interfaces.FragmentBackListener;
import com.telnelio.bnjy.zhifen.module.my.FragmentLoadActivity;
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

public class GaoBaoInfoFragment extends BaseFragment implements View.OnClickListener, FragmentBackListener {
    private LinearLayout editLayout;
    private EditText editInputEd;
    private ImageButton titleSearchBtn;
    private Button titleRightBtn;
    private TextView titleTitleTv;
    private TextView titleRightTv;
    private ImageView titleBackImg;
    private LinearLayout patriarchLayout, intentionAreaLayout, schoolLayout, estimateLayout, otherInfoLayout, isFreeMedicineAndTeacherLl, localFreePedagogicalStudentsLl, medicalExaminationReportLayout, militaryschoolLl, chineseForeignCooperativeLl, artsOrScienceLayout, directionalLl, identityCardLl;
    private CheckBox freeMedicalCb, freeNormalCb, chineseForeignCooperativeCb, directionalCb, militaryschoolCb;
    private TextView estimateTv, otherInfoTv, intentionAreaClickLayout, serviceTeacherTv, patriarchTv, schoolTv, averageDifferenceTv, intentionMajorTv,
            identityCardTv, intentionAreaTv, medicalExaminationReportTv, provinceTv, provinceTitleTv, identityCardTitle;
    private LinearLayout userOtherInfoLl, intentionMajorClickLayout, otherInfoTvLayout;
    private ScrollView userOtherInfoLayout;
    private CustomProgressDialog customProgressDialog;
    private ImageView medicalExaminationReportArrow;
    private View artsOrScienceView;
    /**
     * Holds the last successful response from initData. saveUserInfo refuses to save while it is
     * null, and copies nationality and sex from it because no view on this screen shows them.
     */
    private GetUserBasicInfoBean userBasicInfoBean;
    /**
     * The outer layout is made visible, and the inner one refilled, only when addMoreSubject finds
     * at least one non-empty score field.
     */
    private LinearLayout more_subject_parent_ll, more_subject_parent_add_ll;
    /**
     * Display-only, like provinceTv and jg_tv: initData fills it, but saveUserInfo never reads it.
     */
    private TextView city_tv;
    private TextView jg_tv;

    /**
     * Looks up every view and clears the five checkboxes, so they show unchecked until initData's
     * response arrives. It also sets this fragment as the click handler for the title bar and for
     * each editable or toggle row; onClick then dispatches on the view id.
     */
    @Override
    protected void initView(View view) {
        titleTitleTv = (TextView) findViewById(R.id.title_title_tv);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);//编辑
        titleSearchBtn = (ImageButton) findViewById(R.id.title_search_btn);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        userOtherInfoLl = (LinearLayout) findViewById(R.id.user_other_info_ll);
        editInputEd = (EditText) findViewById(R.id.edit_input_ed);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        provinceTv = (TextView) findViewById(R.id.province_tv);
        schoolLayout = (LinearLayout) findViewById(R.id.school_layout);
        intentionAreaTv = (TextView) findViewById(R.id.intention_area_tv);
        localFreePedagogicalStudentsLl = (LinearLayout) findViewById(R.id.local_free_pedagogical_students_ll);
        artsOrScienceView = findViewById(R.id.arts_or_science_view);
        patriarchLayout = (LinearLayout) findViewById(R.id.patriarch_layout);
        otherInfoLayout = (LinearLayout) findViewById(R.id.other_info_layout);
        intentionAreaClickLayout = (TextView) findViewById(R.id.intention_area_click_layout);
        otherInfoTv = (TextView) findViewById(R.id.other_info_tv);
        averageDifferenceTv = (TextView) findViewById(R.id.average_difference_tv);
        isFreeMedicineAndTeacherLl = (LinearLayout) findViewById(R.id.is_free_medicine_and_teacher_ll);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        medicalExaminationReportArrow = (ImageView) findViewById(R.id.medical_examination_report_arrow);
        freeNormalCb = (CheckBox) findViewById(R.id.local_free_pedagogical_students_checkbox);
        intentionAreaLayout = (LinearLayout) findViewById(R.id.intention_area_layout);
        medicalExaminationReportLayout = (LinearLayout) findViewById(R.id.medical_examination_report_layout);
        userOtherInfoLl = (LinearLayout) findViewById(R.id.user_other_info_ll);
        chineseForeignCooperativeCb = (CheckBox) findViewById(R.id.chinese_foreign_cooperative_cb);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        schoolTv = (TextView) findViewById(R.id.school_tv);
        freeMedicalCb = (CheckBox) findViewById(R.id.is_free_medicine_and_teacher_checkbox);
        militaryschoolLl = (LinearLayout) findViewById(R.id.militaryschool_ll);
        medicalExaminationReportTv = (TextView) findViewById(R.id.medical_examination_report_tv);
        identityCardTv = (TextView) findViewById(R.id.identity_card_tv);
        intentionMajorTv = (TextView) findViewById(R.id.intention_major_tv);
        estimateTv = (TextView) findViewById(R.id.estimate_tv);
        patriarchTv = (TextView) findViewById(R.id.patriarch_tv);
        //input
        editInputEd = (EditText) findViewById(R.id.edit_input_ed);
        identityCardLl = (LinearLayout) findViewById(R.id.identity_card_ll);
        directionalCb = (CheckBox) findViewById(R.id.directional_cb);
        chineseForeignCooperativeLl = (LinearLayout) findViewById(R.id.chinese_foreign_cooperative_ll);
        otherInfoTvLayout = (LinearLayout) findViewById(R.id.other_info_tv_layout);
        userOtherInfoLayout = (ScrollView) findViewById(R.id.user_other_info_layout);
        militaryschoolCb = (CheckBox) findViewById(R.id.militaryschool_cb);
        estimateLayout = (LinearLayout) findViewById(R.id.estimate_layout);
        provinceTitleTv = (TextView) findViewById(R.id.province_title_tv);
        identityCardTitle = (TextView) findViewById(R.id.identity_card_title);
        artsOrScienceLayout = (LinearLayout) findViewById(R.id.arts_or_science_layout);
        intentionMajorClickLayout = (LinearLayout) findViewById(R.id.intention_major_click_layout);
        directionalLl = (LinearLayout) findViewById(R.id.directional_ll);
        serviceTeacherTv = (TextView) findViewById(R.id.serviceTeacher_tv);
        more_subject_parent_ll = (LinearLayout) bindView(R.id.more_subject_parent_ll);
        more_subject_parent_add_ll = (LinearLayout) bindView(R.id.more_subject_parent_add_ll);

        city_tv = (TextView) findViewById(R.id.city_tv);
        jg_tv = (TextView) findViewById(R.id.jg_tv);

        freeMedicalCb.setChecked(false);
        freeNormalCb.setChecked(false);
        chineseForeignCooperativeCb.setChecked(false);
        directionalCb.setChecked(false);
        militaryschoolCb.setChecked(false);

        // The right-hand text view serves as the save button. editSetValue temporarily replaces
        // its listener, and hideEditLayout restores this one.
        titleBackImg.setVisibility(View.VISIBLE);
        titleRightBtn.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
        // Only the rows in this array reach onClick. Any row left out does nothing when tapped,
        // even if onClick has a case for its id.
        for (View row : new View[]{schoolLayout, patriarchLayout, estimateLayout, otherInfoTvLayout, otherInfoLayout,
                isFreeMedicineAndTeacherLl, localFreePedagogicalStudentsLl, intentionMajorClickLayout,
                intentionAreaClickLayout, medicalExaminationReportLayout, chineseForeignCooperativeLl, directionalLl,
                militaryschoolLl}) {
            row.setOnClickListener(this);
        }
        titleTitleTv.setText("高报系统信息");
        titleRightTv.setText("保存");
    }

    /**
     * Builds a title and value pair for each of seven score fields, in a fixed order: rank, line
     * difference, math, Chinese, English, comprehensive, gaokao score. TextUtils.isEmpty treats
     * null and "" alike, so both are skipped. For example, if only math is "120" and the gaokao
     * score is "560", two rows are shown. If every field is empty, the method leaves the layout
     * untouched, so rows from an earlier call stay visible.
     */
    private void addMoreSubject(GetUserBasicInfoBean bean) {
        //位次
        String rankingNo = bean.getData().getRankingNo();
        //线差
        String lineDifference = bean.getData().getLineDifference();
        //数学
        String mathematicsScore = bean.getData().getMathematicsScore();
        //语文
        String chineseScore = bean.getData().getChineseScore();
        //英语
        String englishScore = bean.getData().getEnglishScore();
        //综合
        String comprehensiveScore = bean.getData().getComprehensiveScore();
        //高考分数
        String gaokaoScore = bean.getData().getGaokaoScore();
        List<MyInfoMoreSubjectBean> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(rankingNo)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("位次");
            bean1.setResult(rankingNo);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(lineDifference)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("线差");
            bean1.setResult(lineDifference);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(mathematicsScore)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("数学");
            bean1.setResult(mathematicsScore);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(chineseScore)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("语文");
            bean1.setResult(chineseScore);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(englishScore)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("英语");
            bean1.setResult(englishScore);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(comprehensiveScore)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("综合");
            bean1.setResult(comprehensiveScore);
            datas.add(bean1);
        }
        if (!TextUtils.isEmpty(gaokaoScore)) {
            MyInfoMoreSubjectBean bean1 = new MyInfoMoreSubjectBean();
            bean1.setTitle("高考分数");
            bean1.setResult(gaokaoScore);
            datas.add(bean1);
        }

        //添加到布局
        if (datas.size() > 0) {
            more_subject_parent_ll.setVisibility(View.VISIBLE);
            // initData runs again after each successful save, so old rows are removed first.
            // Without this step, every save would append a duplicate set.
            more_subject_parent_add_ll.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                MyInfoMoreSubjectBean bean1 = datas.get(i);
                // Inflated with no parent, so the row root's layout_ attributes are not applied;
                // addView gives it the LinearLayout's default params.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_info_subject, null, false);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView result = (TextView) view.findViewById(R.id.result);
                View line = view.findViewById(R.id.more_subject_line);
                title.setText(bean1.getTitle());
                result.setText(bean1.getResult());
                // Only the last row hides its divider, so lines appear between rows but not after
                // the final one.
                if (i == datas.size() - 1) {
                    line.setVisibility(View.GONE);
                }
                more_subject_parent_add_ll.addView(view);
            }
        }
    }

    /**
     * Loads the profile for the stored student code. The request runs on Schedulers.io and results
     * are delivered on the main thread, so views can be set directly. A code of 1 means success;
     * any other code shows the server's message, and a failed request shows the generic network
     * toast.
     */
    @Override
    protected void initData() {
        ReaderApi.getInstance().getUserBasicInfo(SharePreferenceUtil.getStudentCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetUserBasicInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetUserBasicInfoBean bean) {
                if (bean.getCode() == 1) {
                    //添加更多科目布局
                    addMoreSubject(bean);
                    // Stored before the views are filled. saveUserInfo needs it to exist and reads
                    // nationality and sex from it.
                    userBasicInfoBean = bean;
                    if (bean.getData().getGaokaoScore() == null && bean.getData().getSchoolName() == null
                            && bean.getData().getParentsName() == null && bean.getData().getEstimateScore() == null
                            && bean.getData().getMainScore() == null && bean.getData().getExamination() == null) {
                        bean.getData().getProfessionalSorting();
                    }
                    GetUserBasicInfoBean.DataBean dataBean = bean.getData();
                    provinceTv.setText(dataBean.getProvinceId());
                    identityCardTv.setText(dataBean.getIdNumber());
                    schoolTv.setText(dataBean.getSchoolName());
                    // Maps the subject type to a label: empty or "9999" shows 未设置, "0" shows 文科,
                    // "1" shows 理科, and any other value is shown as it is. For example, "3" is
                    // displayed as "3".
                    if (TextUtils.isEmpty(dataBean.getSubjectType())) {
                        averageDifferenceTv.setText("未设置");
                    } else if ("0".equals(dataBean.getSubjectType())) {
                        averageDifferenceTv.setText("文科");
                    } else if ("1".equals(dataBean.getSubjectType())) {
                        averageDifferenceTv.setText("理科");
                    } else if ("9999".equals(dataBean.getSubjectType())) {
                        averageDifferenceTv.setText("未设置");
                    } else {
                        averageDifferenceTv.setText(dataBean.getSubjectType());
                    }
                    patriarchTv.setText(dataBean.getParentsName());
                    // A null estimate is shown as "0". A later save therefore sends 0, not null,
                    // because saveUserInfo sends null only when the text is empty.
                    if (dataBean.getEstimateScore() != null) {
                        estimateTv.setText(String.valueOf(dataBean.getEstimateScore()));
                    } else {
                        estimateTv.setText("0");
                    }
                    medicalExaminationReportTv.setText(dataBean.getExamination());
                    intentionMajorTv.setText(dataBean.getProfessionalSorting());
                    intentionAreaTv.setText(dataBean.getDistrictSorting());
                    // Every successful load also stores the service teacher id in preferences.
                    SharePreferenceUtil.saveTeacherId(bean.getData().getServiceTeacherid()); //老师id
                    // Each flag is an int where only 1 checks the box, so 0 or 2 both leave it
                    // unchecked. saveUserInfo writes back only 1 or 0.
                    freeMedicalCb.setChecked(bean.getData().getFreeMedical() == 1 ? true : false);
                    freeNormalCb.setChecked(bean.getData().getFreeNormal() == 1 ? true : false);
                    chineseForeignCooperativeCb.setChecked(bean.getData().getChineseForeignCooperative() == 1 ? true : false);
                    directionalCb.setChecked(bean.getData().getDirectional() == 1 ? true : false);
                    militaryschoolCb.setChecked(bean.getData().getMilitarySchool() == 1 ? true : false);
                    otherInfoTv.setText(bean.getData().getOtherInfo());

                    city_tv.setText(bean.getData().getCity());
                    jg_tv.setText(bean.getData().getOrganization());

                } else {
                    ToastUtil.show(bean.getMesg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initWhenUserIsVisble() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_info_gaobao;
    }

    /**
     * Text rows open the shared editor through editSetValue. The title passed in also picks that
     * row's length rule in the confirm listener. Toggle rows flip their checkbox, so a tap
     * anywhere on the row changes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 退出登录
            case R.id.exit_btn:
                // Logging out removes the push alias before clearing stored login data. It then
                // opens the login screen and finishes this activity.
                PushHelper.deleteAlias(getActivity(), 18);
                SharePreferenceUtil.clearLoginMessage();
                startActivity(new Intent(getActivity(), LogInActivity.class));
                getActivity().finish();
                break;
            case R.id.school_layout:
                editSetValue(schoolTv, "所在高中");
                break;
            case R.id.patriarch_layout:
                editSetValue(patriarchTv, "家长姓名");
                break;
            case R.id.estimate_layout:
                // The estimate is the only row that switches the input to decimal numbers.
                // hideEditLayout resets it to plain text, so every other row opens with text
                // input.
                editInputEd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editSetValue(estimateTv, "估分");
                break;
            case R.id.other_info_tv_layout:
            // The label row and the value row both open the same editor for the other-info field.
            case R.id.other_info_layout:
                editSetValue(otherInfoTv, "其他");
                break;
            //是否免费医学生国家公费师范生
            case R.id.is_free_medicine_and_teacher_ll:
                if (freeMedicalCb.isChecked()) {
                    freeMedicalCb.setChecked(false);
                } else {
                    freeMedicalCb.setChecked(true);
                }
                break;
            //是否地方公费师范生
            case R.id.local_free_pedagogical_students_ll:
                if (freeNormalCb.isChecked()) {
                    freeNormalCb.setChecked(false);
                } else {
                    freeNormalCb.setChecked(true);
                }
                break;
            case R.id.intention_major_click_layout:
                editSetValue(intentionMajorTv, "意向专业排序");
                break;
            case R.id.intention_area_click_layout:
                editSetValue(intentionAreaTv, "意向院校及地区排序");
                break;
            //体检情况
            case R.id.medical_examination_report_layout:
                editSetValue(medicalExaminationReportTv, "体检情况");
                break;
            //中外合作项目
            case R.id.chinese_foreign_cooperative_ll:
                if (chineseForeignCooperativeCb.isChecked()) {
                    chineseForeignCooperativeCb.setChecked(false);
                } else {
                    chineseForeignCooperativeCb.setChecked(true);
                }
                break;
            //定向
            case R.id.directional_ll:
                if (directionalCb.isChecked()) {
                    directionalCb.setChecked(false);
                } else {
                    directionalCb.setChecked(true);
                }
                break;
            //军事学校
            case R.id.militaryschool_ll:
                if (militaryschoolCb.isChecked()) {
                    militaryschoolCb.setChecked(false);
                } else {
                    militaryschoolCb.setChecked(true);
                }

                break;
            case R.id.title_back_img: //返回
                getActivity().finish();
                break;
            //保存
            case R.id.title_right_tv:
                // The dialog shown here is dismissed by saveUserInfo on every exit: no fetched
                // data, a bad estimate, a server reply, or a request error.
                getLoading().show();
                saveUserInfo();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentLoadActivity) {
            FragmentLoadActivity load = (FragmentLoadActivity) activity;
            load.setBackListener(this);
            load.setInterception(true);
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
     * Back while the editor is open closes it and discards the typed text, because the row's
     * TextView changes only on confirm. Otherwise back finishes the activity.
     */
    @Override
    public void onBackForword() {
        if (editLayout.getVisibility() == View.VISIBLE) {
            hideEditLayout();
        } else {
            getActivity().finish();
        }
    }

    // 显示编辑页面
    private void showEditLayout() {
        editLayout.setVisibility(View.VISIBLE);
        userOtherInfoLl.setVisibility(View.GONE);
        // The save listener is removed so a tap cannot start saveUserInfo mid-edit. editSetValue
        // installs its own confirm listener right after calling this.
        titleRightTv.setOnClickListener(null);
    }

    // 隐藏编辑页面
    private void hideEditLayout() {
        // The keyboard is hidden first, while the input still holds focus and a window token to
        // hide it from.
        hintKbTwo();
        editLayout.setVisibility(View.GONE);
        userOtherInfoLl.setVisibility(View.VISIBLE);
        editInputEd.setText("");
        titleTitleTv.setText("高报系统信息");
        editInputEd.setInputType(InputType.TYPE_CLASS_TEXT);
        titleRightTv.setOnClickListener(this);
        titleBackImg.setOnClickListener(this);
    }

    /**
     * Builds the request from the text now on screen, not from the fetched bean, so local edits
     * not yet saved are what get sent. The estimate is parsed through Double, and
     * BigDecimal.valueOf uses the double's canonical string: "560.50" is sent as 560.5.
     * Non-numeric text such as "5a" throws NumberFormatException, and the save aborts with a
     * failure toast.
     */
    private void saveUserInfo() {
        if (userBasicInfoBean == null) {
            ToastUtil.show("修改失败");
            getLoading().dismiss();
            return;
        }
        RequestBean requestBean = new RequestBean();
        requestBean.setStudentId(SharePreferenceUtil.getStudentCode());//学生id
        requestBean.setSchoolName(schoolTv.getText().toString());//学校名称
        requestBean.setParentsName(patriarchTv.getText().toString());//家长姓名
        if (TextUtils.isEmpty(estimateTv.getText().toString())) {
            requestBean.setEstimateScore(null);
        } else {
            try {
                requestBean.setEstimateScore(BigDecimal.valueOf(Double.valueOf(estimateTv.getText().toString())));//估分
            } catch (NumberFormatException e) {
                ToastUtil.show("修改失败");
                getLoading().dismiss();
                return;
            }
        }
        requestBean.setExamination(medicalExaminationReportTv.getText().toString());//体检情况
        requestBean.setProfessionalSorting(intentionMajorTv.getText().toString());//意向专业排序
        requestBean.setDistrictSorting(intentionAreaTv.getText().toString());//意向院校地区
        requestBean.setFreeMedical(freeMedicalCb.isChecked() ? 1 : 0);
        requestBean.setFreeNormal(freeNormalCb.isChecked() ? 1 : 0);
        requestBean.setChineseForeignCooperative(chineseForeignCooperativeCb.isChecked() ? 1 : 0);//中外合作
        requestBean.setDirectional(directionalCb.isChecked() ? 1 : 0);//定向
        requestBean.setMilitarySchool(militaryschoolCb.isChecked() ? 1 : 0);//军事
        requestBean.setOtherInfo(otherInfoTv.getText().toString());//其他
        // Nationality and sex have no view on this screen, so they are sent back as they were
        // fetched.
        requestBean.setNations(userBasicInfoBean.getData().getNations());
        requestBean.setSex(userBasicInfoBean.getData().getSex());
        //身份证号
        requestBean.setIdNumber(identityCardTv.getText().toString().trim());

        ReaderApi.getInstance().setUserBasicInfo(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgBean bean) {
                if (bean.getCode() == 1) {
                    // On success the profile is reloaded, so the screen shows what the server now
                    // holds. The loading dialog is dismissed whatever the code.
                    initData();
                    ToastUtil.show("修改成功");
                } else {
                    ToastUtil.show("修改失败");
                }
                getLoading().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("网络异常");
                getLoading().dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists. Otherwise it does nothing, which keeps it from calling methods on a
     * null focus.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // tv为显示用的   title为标题
    private void editSetValue(final TextView tv, final String title) {
        // Captures the row's current text as saveStr so cancel can restore it. The editor is
        // preloaded with that text and the cursor is placed at the end; for example, "张三" gives
        // selection 2. Nothing reaches the server until the user taps save on the main screen.
        showEditLayout();
        final String saveStr = tv.getText().toString();
        titleTitleTv.setText(title);
        editInputEd.setText(tv.getText().toString());
        editInputEd.setFocusable(true);
        //获取焦点
        editInputEd.setFocusableInTouchMode(true);
        editInputEd.setSelection(tv.getText().toString().length());
        // Confirm checks the trimmed input against the rule for this title. If the input breaks
        // the rule, a toast is shown and the editor stays open; otherwise the trimmed text goes
        // into the row and the editor closes.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //身份证
                if ("身份证号".equals(title) && !TextUtils.isEmpty(editInputEd.getText().toString().trim())) {
                    try {
                        if (!IDCardUtils.IDCardValidate(editInputEd.getText().toString().trim())) {
                            ToastUtil.show("身份证号格式不正确");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                //高考分数
                if ("高考分数".equals(title)) {
                    // Limits count characters after trimming. For an estimate, "560.5" has 5
                    // characters and passes, while "560.55" has 6 and is rejected.
                    if (editInputEd.getText().toString().trim().length() > 5) {
                        ToastUtil.show("最多输入5位数");
                        return;
                    }
                }
                //所在高中
                if ("所在高中".equals(title)) {
                    if (editInputEd.getText().toString().trim().length() > 50) {
                        ToastUtil.show("最多输入50个字符");
                        return;
                    }
                }

                //家长姓名
                if ("家长姓名".equals(title)) {
                    if (editInputEd.getText().toString().trim().length() > 10) {
                        ToastUtil.show("最多输入10个字符");
                        return;
                    }
                }

                //估分
                if ("估分".equals(title)) {
                    if (editInputEd.getText().toString().trim().length() > 5) {
                        ToastUtil.show("最多输入5位数");
                        return;
                    }
                }

                // 位次
                if ("位次".equals(title)) {
                    if (editInputEd.getText().toString().trim().length() > 10) {
                        ToastUtil.show("最多输入10位数");
                        return;
                    }
                }

                // 语数外
                if ("语数外".equals(title)) {
                    if (editInputEd.getText().toString().trim().length() > 40) {
                        ToastUtil.show("最多输入40个字符");
                        return;
                    }
                }


                // Only the row's TextView changes here; saveUserInfo later reads this text.
                tv.setText(editInputEd.getText().toString().trim());
                hideEditLayout();
            }
        });
        titleBackImg.setVisibility(View.VISIBLE);
        // The back button now means cancel for this row, until hideEditLayout restores this
        // fragment as its handler.
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel writes back the text captured when the editor opened, then closes the
                // editor without applying the input.
                tv.setText(saveStr);
                hideEditLayout();
            }
        });
    }

}
