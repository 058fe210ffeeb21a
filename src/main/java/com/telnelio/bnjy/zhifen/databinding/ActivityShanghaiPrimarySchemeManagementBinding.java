/*
 * Declares the binding for a layout with one ListView, schemeLv, and a bindable adapter slot
 * filled by the subclass through setAdapter.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementAdapter;

public abstract class ActivityShanghaiPrimarySchemeManagementBinding extends ViewDataBinding {
  @NonNull
  public final ListView schemeLv;

  /**
   * This adapter type comes from the shanghai package. An instance of the same-named class from
   * the other package therefore cannot be assigned here.
   */
  @Bindable
  protected PrimarySchemeManagementAdapter mAdapter;

  protected ActivityShanghaiPrimarySchemeManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView schemeLv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schemeLv = schemeLv;
  }

  public abstract void setAdapter(@Nullable PrimarySchemeManagementAdapter Adapter);
}
