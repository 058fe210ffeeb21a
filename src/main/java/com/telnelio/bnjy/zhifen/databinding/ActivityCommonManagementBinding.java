/*
 * Binds the activity_common_management layout, which holds a single list view. It exposes one
 * bindable value, the scheme-management adapter, whose abstract setter a subclass turns into a
 * call that hands the adapter to the list. The static inflate and bind methods return that
 * subclass for the activity_common_management layout. They either inflate it fresh or attach to an
 * existing view tree.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.activity.myservice.primaryelection.primaryschememanagement.PrimarySchemeManagementAdapter;

public abstract class ActivityCommonManagementBinding extends ViewDataBinding {
  @NonNull
  public final ListView schemeLv;

  /**
   * Null until setAdapter is called. The getter returns the stored value unchanged.
   */
  @Bindable
  protected PrimarySchemeManagementAdapter mAdapter;

  /**
   * The list reference is final, so it stays fixed for the life of the binding.
   */
  protected ActivityCommonManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView schemeLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schemeLv = schemeLv;
  }

  /**
   * An implementation stores the adapter and schedules a rebind that hands it to schemeLv.
   */
  public abstract void setAdapter(@Nullable PrimarySchemeManagementAdapter Adapter);

  @Nullable
  public PrimarySchemeManagementAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Passes the default binding component to the four-argument overload, which inflates the layout
   * under root.
   */
  @NonNull
  public static ActivityCommonManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonManagementBinding>inflateInternal(inflater, R.layout.activity_common_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent. The caller must attach the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityCommonManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonManagementBinding>inflateInternal(inflater, R.layout.activity_common_management, null, false, component);
  }

  /**
   * Wraps views that are already inflated. The cast assumes the view tree came from
   * activity_common_management.
   */
  public static ActivityCommonManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommonManagementBinding)bind(component, view, R.layout.activity_common_management);
  }
}
