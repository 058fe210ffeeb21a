/*
 * Binds the activity_common_access layout to a Java object. It holds references to seven of its
 * views and two bindable values: whether the right-hand panel is shown, and the title text. The
 * setters are abstract, so a subclass turns each value into view updates. The static inflate and
 * bind methods produce that subclass instance for the activity_common_access layout. They either
 * inflate the layout fresh or attach to a view tree that already exists.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.R;

public abstract class ActivityCommonAccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView newSchemeTv;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final ImageView titleBackImg;

  @NonNull
  public final TextView titleTitleTv;

  @NonNull
  public final LinearLayout tjManameLayout;

  @NonNull
  public final LinearLayout tjTbLayout;

  @NonNull
  public final TextView tjTbTv;

  /**
   * Boxed, so it can stay null until a caller sets it. The implementing subclass then treats null
   * as false and hides the panel.
   */
  @Bindable
  protected Boolean mIsShowRight;

  @Bindable
  protected String mTitle;

  /**
   * Each view argument is stored in a final field, so the references stay fixed for the binding's
   * life. _localFieldCount is handed to the base class as-is.
   */
  protected ActivityCommonAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newSchemeTv, RelativeLayout rightRl, ImageView titleBackImg, TextView titleTitleTv,
      LinearLayout tjManameLayout, LinearLayout tjTbLayout, TextView tjTbTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newSchemeTv = newSchemeTv;
    this.rightRl = rightRl;
    this.titleBackImg = titleBackImg;
    this.titleTitleTv = titleTitleTv;
    this.tjManameLayout = tjManameLayout;
    this.tjTbLayout = tjTbLayout;
    this.tjTbTv = tjTbTv;
  }

  /**
   * An implementation stores the value in mIsShowRight and schedules a rebind. The getter below
   * returns that stored value, or null if nothing was set.
   */
  public abstract void setIsShowRight(@Nullable Boolean isShowRight);

  @Nullable
  public Boolean getIsShowRight() {
    return mIsShowRight;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Uses the default binding component and defers to the four-argument overload. That overload
   * inflates R.layout.activity_common_access under root.
   */
  @NonNull
  public static ActivityCommonAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonAccessBinding>inflateInternal(inflater, R.layout.activity_common_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false. The caller must place the returned root view,
   * for example as the content view.
   */
  @Deprecated
  @NonNull
  public static ActivityCommonAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonAccessBinding>inflateInternal(inflater, R.layout.activity_common_access, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of inflating a new one. The result is cast to this
   * type, so the view should come from activity_common_access.
   */
  public static ActivityCommonAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonAccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonAccessBinding)bind(component, view, R.layout.activity_common_access);
  }
}
