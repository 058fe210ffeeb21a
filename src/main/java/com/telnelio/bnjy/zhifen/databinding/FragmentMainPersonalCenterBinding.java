/*
 * Holds direct references to the views of the personal center layout, from name, sex, province and
 * phone fields to check boxes, edit rows and an exit button, together with one bindable user info
 * model. A subclass supplies the views in a fixed argument order and implements setModel, which
 * decides how the model is stored and applied; getModel only reads the stored field. The static
 * inflate and bind methods are the ways to obtain an instance: the non-deprecated ones fill in the
 * default binding component and forward to the deprecated ones, which pass the
 * fragment_main_personal_center layout id to ViewDataBinding.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;

/**
 * Being abstract, it cannot be built directly; instances come from inflate or bind, which return
 * the concrete subclass paired with the layout.
 */
public abstract class FragmentMainPersonalCenterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout artsOrScienceLayout;

    @NonNull
    public final View artsOrScienceView;

    @NonNull
    public final TextView averageDifferenceTv;

    @NonNull
    public final LinearLayout changePassword;

    @NonNull
    public final CheckBox chineseForeignCooperativeCb;

    @NonNull
    public final LinearLayout chineseForeignCooperativeLl;

    @NonNull
    public final TextView collegeEntranceExaminationTv;

    @NonNull
    public final CheckBox directionalCb;

    @NonNull
    public final LinearLayout directionalLl;

    @NonNull
    public final EditText editInputEd;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final LinearLayout estimateLayout;

    @NonNull
    public final TextView estimateTv;

    @NonNull
    public final Button exitBtn;

    @NonNull
    public final LinearLayout gaokaoScoreLayout;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final LinearLayout identityCardLl;

    @NonNull
    public final TextView identityCardTitle;

    @NonNull
    public final TextView identityCardTv;

    /**
     * Despite its name this is a TextView, not a container, unlike intentionMajorClickLayout
     * below, which is a LinearLayout.
     */
    @NonNull
    public final TextView intentionAreaClickLayout;

    @NonNull
    public final LinearLayout intentionAreaLayout;

    @NonNull
    public final TextView intentionAreaTv;

    @NonNull
    public final LinearLayout intentionMajorClickLayout;

    @NonNull
    public final TextView intentionMajorTv;

    @NonNull
    public final CheckBox isFreeMedicineAndTeacherCheckbox;

    @NonNull
    public final LinearLayout isFreeMedicineAndTeacherLl;

    @NonNull
    public final CheckBox localFreePedagogicalStudentsCheckbox;

    @NonNull
    public final LinearLayout localFreePedagogicalStudentsLl;

    @NonNull
    public final ImageView medicalExaminationReportArrow;

    @NonNull
    public final LinearLayout medicalExaminationReportLayout;

    @NonNull
    public final TextView medicalExaminationReportTv;

    @NonNull
    public final CheckBox militaryschoolCb;

    @NonNull
    public final LinearLayout militaryschoolLl;

    @NonNull
    public final LinearLayout moreSubjectParentAddLl;

    @NonNull
    public final LinearLayout moreSubjectParentLl;

    @NonNull
    public final TextView nameTitleTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout otherInfoLayout;

    @NonNull
    public final TextView otherInfoTv;

    @NonNull
    public final LinearLayout otherInfoTvLayout;

    @NonNull
    public final LinearLayout patriarchLayout;

    @NonNull
    public final TextView patriarchTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView provinceTitleTv;

    @NonNull
    public final TextView provinceTv;

    @NonNull
    public final TextView raceTv;

    @NonNull
    public final LinearLayout schoolLayout;

    @NonNull
    public final TextView schoolTv;

    @NonNull
    public final TextView serviceTeacherTv;

    @NonNull
    public final TextView sexTitleTv;

    @NonNull
    public final TextView sexTv;

    @NonNull
    public final LinearLayout tousufankui;

    /**
     * The only ScrollView among the fields; userOtherInfoLl after it is a separate LinearLayout.
     */
    @NonNull
    public final ScrollView userOtherInfoLayout;

    @NonNull
    public final LinearLayout userOtherInfoLl;

    /**
     * Backing field for getModel, marked bindable so property change notifications can refer to
     * it; it stays null until a setModel implementation stores a value.
     */
    @Bindable
    protected GetUserBasicInfoBean.DataBean mModel;

    /**
     * Argument order must match the field order exactly: a subclass passing views in another order
     * would still compile wherever the types agree, such as two adjacent LinearLayouts, yet tie
     * the wrong view to a field.
     */
    protected FragmentMainPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout artsOrScienceLayout, View artsOrScienceView, TextView averageDifferenceTv,
        LinearLayout changePassword, CheckBox chineseForeignCooperativeCb,
        LinearLayout chineseForeignCooperativeLl, TextView collegeEntranceExaminationTv,
        CheckBox directionalCb, LinearLayout directionalLl, EditText editInputEd,
        LinearLayout editLayout, LinearLayout estimateLayout, TextView estimateTv, Button exitBtn,
        LinearLayout gaokaoScoreLayout, TextView hintTv, LinearLayout identityCardLl,
        TextView identityCardTitle, TextView identityCardTv, TextView intentionAreaClickLayout,
        LinearLayout intentionAreaLayout, TextView intentionAreaTv,
        LinearLayout intentionMajorClickLayout, TextView intentionMajorTv,
        CheckBox isFreeMedicineAndTeacherCheckbox, LinearLayout isFreeMedicineAndTeacherLl,
        CheckBox localFreePedagogicalStudentsCheckbox,
        LinearLayout localFreePedagogicalStudentsLl, ImageView medicalExaminationReportArrow,
        LinearLayout medicalExaminationReportLayout, TextView medicalExaminationReportTv,
        CheckBox militaryschoolCb, LinearLayout militaryschoolLl, LinearLayout moreSubjectParentAddLl,
        LinearLayout moreSubjectParentLl, TextView nameTitleTv, TextView nameTv,
        LinearLayout otherInfoLayout, TextView otherInfoTv, LinearLayout otherInfoTvLayout,
        LinearLayout patriarchLayout, TextView patriarchTv, TextView phoneTv,
        TextView provinceTitleTv, TextView provinceTv, TextView raceTv, LinearLayout schoolLayout,
        TextView schoolTv, TextView serviceTeacherTv, TextView sexTitleTv, TextView sexTv,
        LinearLayout tousufankui, ScrollView userOtherInfoLayout, LinearLayout userOtherInfoLl) {
        // The superclass receives the component, root and local field count unchanged before any
        // field is assigned, since Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.artsOrScienceLayout = artsOrScienceLayout;
        this.artsOrScienceView = artsOrScienceView;
        this.averageDifferenceTv = averageDifferenceTv;
        this.changePassword = changePassword;
        this.chineseForeignCooperativeCb = chineseForeignCooperativeCb;
        this.chineseForeignCooperativeLl = chineseForeignCooperativeLl;
        this.collegeEntranceExaminationTv = collegeEntranceExaminationTv;
        this.directionalCb = directionalCb;
        this.directionalLl = directionalLl;
        this.editInputEd = editInputEd;
        this.editLayout = editLayout;
        this.estimateLayout = estimateLayout;
        this.estimateTv = estimateTv;
        this.exitBtn = exitBtn;
        this.gaokaoScoreLayout = gaokaoScoreLayout;
        this.hintTv = hintTv;
        this.identityCardLl = identityCardLl;
        this.identityCardTitle = identityCardTitle;
        this.identityCardTv = identityCardTv;
        this.intentionAreaClickLayout = intentionAreaClickLayout;
        this.intentionAreaLayout = intentionAreaLayout;
        this.intentionAreaTv = intentionAreaTv;
        this.intentionMajorClickLayout = intentionMajorClickLayout;
        this.intentionMajorTv = intentionMajorTv;
        this.isFreeMedicineAndTeacherCheckbox = isFreeMedicineAndTeacherCheckbox;
        this.isFreeMedicineAndTeacherLl = isFreeMedicineAndTeacherLl;
        this.localFreePedagogicalStudentsCheckbox = localFreePedagogicalStudentsCheckbox;
        this.localFreePedagogicalStudentsLl = localFreePedagogicalStudentsLl;
        this.medicalExaminationReportArrow = medicalExaminationReportArrow;
        this.medicalExaminationReportLayout = medicalExaminationReportLayout;
        this.medicalExaminationReportTv = medicalExaminationReportTv;
        this.militaryschoolCb = militaryschoolCb;
        this.militaryschoolLl = militaryschoolLl;
        this.moreSubjectParentAddLl = moreSubjectParentAddLl;
        this.moreSubjectParentLl = moreSubjectParentLl;
        this.nameTitleTv = nameTitleTv;
        this.nameTv = nameTv;
        this.otherInfoLayout = otherInfoLayout;
        this.otherInfoTv = otherInfoTv;
        this.otherInfoTvLayout = otherInfoTvLayout;
        this.patriarchLayout = patriarchLayout;
        this.patriarchTv = patriarchTv;
        this.phoneTv = phoneTv;
        this.provinceTitleTv = provinceTitleTv;
        this.provinceTv = provinceTv;
        this.raceTv = raceTv;
        this.schoolLayout = schoolLayout;
        this.schoolTv = schoolTv;
        this.serviceTeacherTv = serviceTeacherTv;
        this.sexTitleTv = sexTitleTv;
        this.sexTv = sexTv;
        this.tousufankui = tousufankui;
        this.userOtherInfoLayout = userOtherInfoLayout;
        this.userOtherInfoLl = userOtherInfoLl;
    }

    /**
     * Left to the subclass, which decides how the model is kept and which views it updates; the
     * annotation allows null.
     */
    public abstract void setModel(@Nullable GetUserBasicInfoBean.DataBean model);

    /**
     * Returns whatever mModel holds, which is null before any model is set.
     */
    @Nullable
    public GetUserBasicInfoBean.DataBean getModel() {
        return mModel;
    }

    /**
     * Uses the default component from DataBindingUtil and forwards to the two-argument form, which
     * inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static FragmentMainPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller give a parent whose layout params the inflated view takes; with attachToRoot
     * true the view is also added to that parent.
     */
    @NonNull
    public static FragmentMainPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false for the parent arguments, so the result is always detached.
     */
    @NonNull
    @Deprecated
    public static FragmentMainPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentMainPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_main_personal_center, null, false, component);
    }

    /**
     * Every inflate overload ends here or in the method above, and both use the same layout id,
     * which keeps the layout and this class paired.
     */
    @NonNull
    @Deprecated
    public static FragmentMainPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMainPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_main_personal_center, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static FragmentMainPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls ViewDataBinding's static bind with this layout's id and casts the result to this type.
     */
    @Deprecated
    public static FragmentMainPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainPersonalCenterBinding)bind(component, view, R.layout.fragment_main_personal_center);
    }
}
