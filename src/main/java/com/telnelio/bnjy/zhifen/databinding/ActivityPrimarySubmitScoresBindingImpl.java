/*
 * Binds a student's basic info, a submitted-score record and a sex label to the text views of the
 * submit-scores screen, and writes edits in the score field back into the score record. Each
 * setter stores its variable, sets its own dirty bit and requests a rebind. Later, executeBindings
 * takes and clears the bits under the lock and updates only the views whose inputs changed. Bit
 * 0x1 is the user model, 0x2 the score model, 0x4 the sex name and 0x8 a full invalidate; only a
 * full invalidate also installs the text watcher.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;

public class ActivityPrimarySubmitScoresBindingImpl extends ActivityPrimarySubmitScoresBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 10, 11 and 12 of the bindings array. The private
        // constructor casts these to the scroll view, the liberal-arts row and its divider view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.ss_Liberal_arts_classes_ll, 11);
        sViewsWithIds.put(R.id.ss_Liberal_arts_classes_view, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse binding: what the user types into ss_scores_tv goes back into scoreModel.submitScore
    private androidx.databinding.InverseBindingListener ssScoresTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String each time it changes.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ssScoresTv);
            com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean.DataBean scoreModel = mScoreModel;
            boolean scoreModelJavaLangObjectNull = false;

            // With no score model set, the typed text is dropped rather than stored anywhere.
            scoreModelJavaLangObjectNull = (scoreModel) != (null);
            if (scoreModelJavaLangObjectNull) {
                scoreModel.setSubmitScore(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starting at -1L sets every bit so a binding counts as pending. The constructor's
     * invalidateAll then narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrimarySubmitScoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPrimarySubmitScoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag after mapBindings has used it to locate the view.
        this.mboundView0.setTag(null);
        this.ssLiberalArtsClassesTv.setTag(null);
        this.ssNameTv.setTag(null);
        this.ssNationTv.setTag(null);
        this.ssProvinceTv.setTag(null);
        this.ssSchoolTv.setTag(null);
        this.ssScoresTv.setTag(null);
        this.ssServiceTeacherTv.setTag(null);
        this.ssSexTv.setTag(null);
        this.submitNumTv.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass fills every text view and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x8 alone. Each mask in
                // executeBindings includes 0x8, so this refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // These ids must match the ones the setters pass to notifyPropertyChanged: 1 for the user,
        // 8 for the score and 4 for the sex name. A variable of the wrong type fails the cast, and
        // an unknown id returns false without changing anything.
        if (1 == variableId) {
            setUserModel((com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean) variable);
        }
        else if (8 == variableId) {
            setScoreModel((com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean.DataBean) variable);
        }
        else if (4 == variableId) {
            setSexName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(@Nullable com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            // OR keeps bits already pending, so several setter calls before a frame fold into one
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules a pass; the views are not updated inside this call.
        super.requestRebind();
    }

    @Override
    public void setScoreModel(@Nullable com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean.DataBean ScoreModel) {
        this.mScoreModel = ScoreModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSexName(@Nullable java.lang.String SexName) {
        this.mSexName = SexName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. A change inside a model object after it was set therefore shows
        // only when its setter is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setter call made while views update sets a
        // fresh bit and brings another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userModelStudentName = null;
        java.lang.String userModelNations = null;
        java.lang.String userModelProvinceId = null;
        java.lang.String userModelSubjectType = null;
        java.lang.String userModelSchoolName = null;
        java.lang.String userModelServiceTeacherName = null;
        java.lang.String scoreModelSubmitScore = null;
        int scoreModelSubmitNum = 0;
        java.lang.String stringValueOfScoreModelSubmitNum = null;
        // Reads each field once, so every view in this pass uses the same objects.
        com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean.DataBean userModel = mUserModel;
        com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean.DataBean scoreModel = mScoreModel;
        java.lang.String sexName = mSexName;

        // 0x9 is 0x1 or 0x8. For example, if only setSexName ran, flags are 0x4, 0x4 & 0x9 is 0,
        // and the six user views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null user model leaves all six strings null, and null is what those views are
                // then given.
                if (userModel != null) {
                    userModelStudentName = userModel.getStudentName();
                    userModelNations = userModel.getNations();
                    userModelProvinceId = userModel.getProvinceId();
                    userModelSubjectType = userModel.getSubjectType();
                    userModelSchoolName = userModel.getSchoolName();
                    userModelServiceTeacherName = userModel.getServiceTeacherName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (scoreModel != null) {
                    scoreModelSubmitScore = scoreModel.getSubmitScore();
                    scoreModelSubmitNum = scoreModel.getSubmitNum();
                }
                // Runs even when the score model is null, so submitNumTv then shows 0, since
                // scoreModelSubmitNum keeps its initial 0.
                stringValueOfScoreModelSubmitNum = java.lang.String.valueOf(scoreModelSubmitNum);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssLiberalArtsClassesTv, userModelSubjectType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssNameTv, userModelStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssNationTv, userModelNations);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssProvinceTv, userModelProvinceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssSchoolTv, userModelSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssServiceTeacherTv, userModelServiceTeacherName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssScoresTv, scoreModelSubmitScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitNumTv, stringValueOfScoreModelSubmitNum);
        }
        // The watcher is attached only on a full-invalidate pass, not on each variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssScoresTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ssScoresTvandroidTextAttrChanged);
        }
        // 0xc is 0x4 or 0x8, so the sex text changes only on setSexName or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssSexTv, sexName);
        }
    }
}
