/*
 * Binds the views of a personal-center screen to one user-profile bean. The constructor fills a
 * 55-slot array of views from the inflated layout, and each call to setModel or invalidateAll
 * raises a dirty bit and requests a rebind. On the later binding pass, executeBindings takes and
 * clears those bits under a lock, reads fifteen getters from the bean and writes the results into
 * fifteen TextViews. A missing value is shown as empty text, as the no_setting string resource, or
 * passed on as null, depending on the field. Nothing inside the bean is observed, so edits made to
 * it show up only after setModel or invalidateAll is called again.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;

/**
 * Views with an id but no binding expression are only handed to the superclass, while the sixteen
 * views whose tags get cleared are the ones executeBindings writes to, plus the root.
 */
public class FragmentMainPersonalCenterBindingImpl extends FragmentMainPersonalCenterBinding  {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array, covering slots 16 to 54. Slots 0
        // to 15 are not listed here; they hold the root and the fifteen bound text views, which
        // are the ones whose tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hint_tv, 16);
        sViewsWithIds.put(R.id.user_other_info_ll, 17);
        sViewsWithIds.put(R.id.user_other_info_layout, 18);
        sViewsWithIds.put(R.id.tousufankui, 19);
        sViewsWithIds.put(R.id.change_password, 20);
        sViewsWithIds.put(R.id.gaokao_score_layout, 21);
        sViewsWithIds.put(R.id.name_title_tv, 22);
        sViewsWithIds.put(R.id.sex_title_tv, 23);
        sViewsWithIds.put(R.id.sex_tv, 24);
        sViewsWithIds.put(R.id.province_title_tv, 25);
        sViewsWithIds.put(R.id.identity_card_ll, 26);
        sViewsWithIds.put(R.id.identity_card_title, 27);
        sViewsWithIds.put(R.id.school_layout, 28);
        sViewsWithIds.put(R.id.arts_or_science_layout, 29);
        sViewsWithIds.put(R.id.arts_or_science_view, 30);
        sViewsWithIds.put(R.id.patriarch_layout, 31);
        sViewsWithIds.put(R.id.estimate_layout, 32);
        sViewsWithIds.put(R.id.medical_examination_report_layout, 33);
        sViewsWithIds.put(R.id.medical_examination_report_arrow, 34);
        sViewsWithIds.put(R.id.more_subject_parent_ll, 35);
        sViewsWithIds.put(R.id.more_subject_parent_add_ll, 36);
        sViewsWithIds.put(R.id.intention_major_click_layout, 37);
        sViewsWithIds.put(R.id.intention_area_click_layout, 38);
        sViewsWithIds.put(R.id.intention_area_layout, 39);
        sViewsWithIds.put(R.id.is_free_medicine_and_teacher_ll, 40);
        sViewsWithIds.put(R.id.is_free_medicine_and_teacher_checkbox, 41);
        sViewsWithIds.put(R.id.local_free_pedagogical_students_ll, 42);
        sViewsWithIds.put(R.id.local_free_pedagogical_students_checkbox, 43);
        sViewsWithIds.put(R.id.chinese_foreign_cooperative_ll, 44);
        sViewsWithIds.put(R.id.chinese_foreign_cooperative_cb, 45);
        sViewsWithIds.put(R.id.directional_ll, 46);
        sViewsWithIds.put(R.id.directional_cb, 47);
        sViewsWithIds.put(R.id.militaryschool_ll, 48);
        sViewsWithIds.put(R.id.militaryschool_cb, 49);
        sViewsWithIds.put(R.id.other_info_layout, 50);
        sViewsWithIds.put(R.id.other_info_tv_layout, 51);
        sViewsWithIds.put(R.id.exit_btn, 52);
        sViewsWithIds.put(R.id.edit_layout, 53);
        sViewsWithIds.put(R.id.edit_input_ed, 54);
    }
    /**
     * The root LinearLayout from slot 0, kept only so its tag can be cleared; nothing is ever
     * bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 55 passed to mapBindings must stay one more than the highest slot index, 54, or the
     * casts in the private constructor would read past the array.
     */
    public FragmentMainPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private FragmentMainPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reacting. Each cast argument picks a fixed slot, so the order of these arguments must
        // match the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.EditText) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[52]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.CheckBox) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clearing the tags on bound views removes the markers used to find them during mapping,
        // so they are not mistaken for unbound views later.
        this.averageDifferenceTv.setTag(null);
        this.collegeEntranceExaminationTv.setTag(null);
        this.estimateTv.setTag(null);
        this.identityCardTv.setTag(null);
        this.intentionAreaTv.setTag(null);
        this.intentionMajorTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medicalExaminationReportTv.setTag(null);
        this.nameTv.setTag(null);
        this.otherInfoTv.setTag(null);
        this.patriarchTv.setTag(null);
        this.phoneTv.setTag(null);
        this.provinceTv.setTag(null);
        this.raceTv.setTag(null);
        this.schoolTv.setTag(null);
        this.serviceTeacherTv.setTag(null);
        // Registers this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass, so the text views are filled (mostly with no_setting
        // or empty text) even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 instead of OR-ing it in, which also clears the all-ones start value of the
        // flags field. Bit 0x2 alone still passes the 0x3 test in executeBindings, so every view
        // is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction onward until a binding pass has cleared the flags, because
     * the flags field starts at all ones and invalidateAll then leaves 0x2 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the model; any other id returns false so the caller knows the variable
        // does not belong to this layout. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        if (5 == variableId) {
            setModel((com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean Model) {
        // The reference is stored outside the lock; only the flag update is synchronized, and
        // executeBindings reads mModel after taking the flags.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 5 changed, then asks for a rebind;
        // several setModel calls before the pass runs collapse into one pass that uses the last
        // model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Always false because the constructor declared zero observed local fields, so no change
     * inside the bean can trigger a rebind by itself.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setModel call that lands during
        // this pass sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelProfessionalSorting = null;
        java.math.BigDecimal modelEstimateScore = null;
        java.lang.String modelEstimateScoreJavaLangObjectNullJavaLangStringModelEstimateScore = null;
        java.lang.String modelExamination = null;
        boolean modelExaminationJavaLangObjectNullTrueModelExamination = false;
        java.lang.String modelIdNumber = null;
        java.lang.String modelGaokaoScore = null;
        java.lang.String modelGaokaoScoreJavaLangObjectNullJavaLangStringModelGaokaoScore = null;
        java.lang.String modelDistrictSorting = null;
        java.lang.String modelServiceTeacherName = null;
        java.lang.String modelSchoolName = null;
        boolean modelSchoolNameJavaLangObjectNull = false;
        java.lang.String modelMobileNo = null;
        boolean modelMobileNoJavaLangObjectNull = false;
        java.lang.String modelProvinceId = null;
        java.lang.String modelNations = null;
        boolean modelNationsJavaLangObjectNull = false;
        java.lang.String modelSubjectType = null;
        java.lang.String modelOtherInfo = null;
        java.lang.String modelParentsName = null;
        boolean modelParentsNameJavaLangObjectNull = false;
        java.lang.String modelStudentName = null;
        // Read once into a local so that every getter below uses the same bean, even if setModel
        // swaps mModel during the pass.
        com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean model = mModel;

        // Mask 0x3 covers bit 0x1 (model set) and bit 0x2 (invalidate all); either one causes
        // every field to be re-read, because there are no finer per-field bits.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its null default. The estimate and gaokao
                // fields then become empty text, five fields show no_setting, and the rest are set
                // to null text.
                if (model != null) {
                    // read model.professionalSorting
                    modelProfessionalSorting = model.getProfessionalSorting();
                    // read model.estimateScore
                    modelEstimateScore = model.getEstimateScore();
                    // read model.examination
                    modelExamination = model.getExamination();
                    // read model.idNumber
                    modelIdNumber = model.getIdNumber();
                    // read model.gaokaoScore
                    modelGaokaoScore = model.getGaokaoScore();
                    // read model.districtSorting
                    modelDistrictSorting = model.getDistrictSorting();
                    // read model.serviceTeacherName
                    modelServiceTeacherName = model.getServiceTeacherName();
                    // read model.schoolName
                    modelSchoolName = model.getSchoolName();
                    // read model.mobileNo
                    modelMobileNo = model.getMobileNo();
                    // read model.provinceId
                    modelProvinceId = model.getProvinceId();
                    // read model.nations
                    modelNations = model.getNations();
                    // read model.subjectType
                    modelSubjectType = model.getSubjectType();
                    // read model.otherInfo
                    modelOtherInfo = model.getOtherInfo();
                    // read model.parentsName
                    modelParentsName = model.getParentsName();
                    // read model.studentName
                    modelStudentName = model.getStudentName();
                }


                // read (modelEstimateScore) == (null) ? "" : String.valueOf(modelEstimateScore)
                modelEstimateScoreJavaLangObjectNullJavaLangStringModelEstimateScore = ((modelEstimateScore) == (null)) ? "" : java.lang.String.valueOf(modelEstimateScore);
                // read (modelExamination) == (null)
                modelExaminationJavaLangObjectNullTrueModelExamination = ((modelExamination) == (null));
                // read (modelGaokaoScore) == (null) ? "" : String.valueOf(modelGaokaoScore)
                modelGaokaoScoreJavaLangObjectNullJavaLangStringModelGaokaoScore = ((modelGaokaoScore) == (null)) ? "" : java.lang.String.valueOf(modelGaokaoScore);
                // read (modelSchoolName) == (null)
                modelSchoolNameJavaLangObjectNull = ((modelSchoolName) == (null));
                // read (modelMobileNo) == (null)
                modelMobileNoJavaLangObjectNull = ((modelMobileNo) == (null));
                // read (modelNations) == (null)
                modelNationsJavaLangObjectNull = ((modelNations) == (null));
                // read (modelParentsName) == (null)
                modelParentsNameJavaLangObjectNull = ((modelParentsName) == (null));
            // Each pair of bits records which side of a null check was taken in the local copy of
            // the flags: 0x200 or 0x100 for examination, 0x800 or 0x400 for school name, 0x8 or
            // 0x4 for mobile number, 0x80 or 0x40 for nations, and 0x20 or 0x10 for parents name.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelExaminationJavaLangObjectNullTrueModelExamination) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSchoolNameJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelMobileNoJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelNationsJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelParentsNameJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Repeats the 0x3 test so the views are written only when a model change or a full
        // invalidate occurred; a pass with no dirty bits leaves every view as it was.
        if ((dirtyFlags & 0x3L) != 0) {

            // The subject type is shown raw in averageDifferenceTv, so a null value clears the
            // text here instead of showing no_setting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageDifferenceTv, modelSubjectType);
            // The gaokao score was turned into text through String.valueOf, so a null score shows
            // as empty text. For example, a score string of 580 shows as 580.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collegeEntranceExaminationTv, modelGaokaoScoreJavaLangObjectNullJavaLangStringModelGaokaoScore);
            // The estimate score is a BigDecimal turned into text through String.valueOf. A score
            // of 612.50 shows as 612.50 because the scale is kept, and a null score shows as empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.estimateTv, modelEstimateScoreJavaLangObjectNullJavaLangStringModelEstimateScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.identityCardTv, modelIdNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intentionAreaTv, modelDistrictSorting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intentionMajorTv, modelProfessionalSorting);
            // When the examination value is null, the no_setting text is looked up from the view's
            // own resources on each pass, so it follows the current locale. Any non-null value,
            // even an empty string, is shown as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medicalExaminationReportTv, ((modelExaminationJavaLangObjectNullTrueModelExamination) ? medicalExaminationReportTv.getResources().getString(R.string.no_setting) : modelExamination));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherInfoTv, modelOtherInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patriarchTv, ((modelParentsNameJavaLangObjectNull) ? patriarchTv.getResources().getString(R.string.no_setting) : modelParentsName));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTv, ((modelMobileNoJavaLangObjectNull) ? phoneTv.getResources().getString(R.string.no_setting) : modelMobileNo));
            // The province id is shown as it arrives from the bean, with no lookup to a name and
            // no fallback text for null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceTv, modelProvinceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.raceTv, ((modelNationsJavaLangObjectNull) ? raceTv.getResources().getString(R.string.no_setting) : modelNations));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolTv, ((modelSchoolNameJavaLangObjectNull) ? schoolTv.getResources().getString(R.string.no_setting) : modelSchoolName));
            // The service teacher name has no null fallback, so a missing name leaves this view
            // blank, unlike the five fields that show no_setting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTeacherTv, modelServiceTeacherName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
