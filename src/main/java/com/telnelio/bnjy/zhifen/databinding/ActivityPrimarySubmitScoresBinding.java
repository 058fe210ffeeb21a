/*
 * Binds the activity_primary_submit_scores layout. It holds twelve view references and three
 * bindable values: a user-info data bean, a submit-score data bean, and a sex name string. The
 * setters are abstract, so an implementing subclass decides how each value reaches the views. The
 * getters return whatever the setters last stored. The static inflate and bind methods create or
 * attach the binding for the activity_primary_submit_scores layout. They always pass it the same
 * layout resource, and they use the default binding component unless one is given.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.bean.GetSubmitScoreBean;
import com.telnelio.bnjy.zhifen.bean.GetUserBasicInfoBean;

public abstract class ActivityPrimarySubmitScoresBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout ssLiberalArtsClassesLl;

  @NonNull
  public final TextView ssLiberalArtsClassesTv;

  /**
   * Typed as a plain View, so only generic View operations such as visibility apply without a
   * cast.
   */
  @NonNull
  public final View ssLiberalArtsClassesView;

  @NonNull
  public final TextView ssNameTv;

  @NonNull
  public final TextView ssNationTv;

  @NonNull
  public final TextView ssProvinceTv;

  @NonNull
  public final TextView ssSchoolTv;

  /**
   * An EditText, unlike the other ss fields, so the user can type into it.
   */
  @NonNull
  public final EditText ssScoresTv;

  @NonNull
  public final TextView ssServiceTeacherTv;

  @NonNull
  public final TextView ssSexTv;

  @NonNull
  public final TextView submitNumTv;

  /**
   * Each of the three bindable fields starts null. A getter returns null until the matching setter
   * has run.
   */
  @Bindable
  protected GetUserBasicInfoBean.DataBean mUserModel;

  @Bindable
  protected GetSubmitScoreBean.DataBean mScoreModel;

  @Bindable
  protected String mSexName;

  /**
   * The parameter order must match the assignments below. Each reference is final once stored.
   */
  protected ActivityPrimarySubmitScoresBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView scrollView, LinearLayout ssLiberalArtsClassesLl,
      TextView ssLiberalArtsClassesTv, View ssLiberalArtsClassesView, TextView ssNameTv,
      TextView ssNationTv, TextView ssProvinceTv, TextView ssSchoolTv, EditText ssScoresTv,
      TextView ssServiceTeacherTv, TextView ssSexTv, TextView submitNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.ssLiberalArtsClassesLl = ssLiberalArtsClassesLl;
    this.ssLiberalArtsClassesTv = ssLiberalArtsClassesTv;
    this.ssLiberalArtsClassesView = ssLiberalArtsClassesView;
    this.ssNameTv = ssNameTv;
    this.ssNationTv = ssNationTv;
    this.ssProvinceTv = ssProvinceTv;
    this.ssSchoolTv = ssSchoolTv;
    this.ssScoresTv = ssScoresTv;
    this.ssServiceTeacherTv = ssServiceTeacherTv;
    this.ssSexTv = ssSexTv;
    this.submitNumTv = submitNumTv;
  }

  /**
   * Abstract setter whose stored value getUserModel returns.
   */
  public abstract void setUserModel(@Nullable GetUserBasicInfoBean.DataBean userModel);

  @Nullable
  public GetUserBasicInfoBean.DataBean getUserModel() {
    return mUserModel;
  }

  /**
   * Abstract setter whose stored value getScoreModel returns.
   */
  public abstract void setScoreModel(@Nullable GetSubmitScoreBean.DataBean scoreModel);

  @Nullable
  public GetSubmitScoreBean.DataBean getScoreModel() {
    return mScoreModel;
  }

  /**
   * Abstract setter whose stored value getSexName returns.
   */
  public abstract void setSexName(@Nullable String sexName);

  @Nullable
  public String getSexName() {
    return mSexName;
  }

  /**
   * Uses the default binding component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityPrimarySubmitScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_primary_submit_scores under root. It adds the result to root only
   * when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ActivityPrimarySubmitScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrimarySubmitScoresBinding>inflateInternal(inflater, R.layout.activity_primary_submit_scores, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrimarySubmitScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false. The caller places the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivityPrimarySubmitScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrimarySubmitScoresBinding>inflateInternal(inflater, R.layout.activity_primary_submit_scores, null, false, component);
  }

  /**
   * Attaches to views already inflated from this layout instead of inflating new ones.
   */
  public static ActivityPrimarySubmitScoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrimarySubmitScoresBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view tree to come from activity_primary_submit_scores.
    return (ActivityPrimarySubmitScoresBinding)bind(component, view, R.layout.activity_primary_submit_scores);
  }
}
