/*
 * Declares the binding for a layout whose only bound input is a nullable Boolean,
 * mIsFinishCurrentState, set through the abstract setIsFinishCurrentState.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySchoolPrimaryElectionBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsFinishCurrentState;

  protected ActivitySchoolPrimaryElectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are exposed as fields; the subclass keeps its own references.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsFinishCurrentState(@Nullable Boolean isFinishCurrentState);
}
