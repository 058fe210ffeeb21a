/*
 * Maps layout resources to generated binding classes for the data-binding runtime. A layout id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * string is then checked before the matching binding class is built. Two inner tables answer the
 * reverse questions: tag string to layout id, and binding-variable number to its name. Layouts not
 * listed here give null or 0, and the base adapters mapper is returned as a dependency.
 */
package com.telnelio.bnjy.zhifen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnelio.bnjy.zhifen.databinding.ActivityCommonAccessBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.ActivityCommonManagementBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.ActivityPrimarySubmitScoresBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.ActivitySchemeManagementBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.ActivitySchoolPrimaryElectionBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.ActivityShanghaiPrimarySchemeManagementBindingImpl;
import com.telnelio.bnjy.zhifen.databinding.FragmentMainPersonalCenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
   * mean the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYCOMMONACCESS = 1;

  private static final int LAYOUT_ACTIVITYCOMMONMANAGEMENT = 2;

  private static final int LAYOUT_ACTIVITYPRIMARYSUBMITSCORES = 3;

  private static final int LAYOUT_ACTIVITYSCHEMEMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYSCHOOLPRIMARYELECTION = 5;

  private static final int LAYOUT_ACTIVITYSHANGHAIPRIMARYSCHEMEMANAGEMENT = 6;

  private static final int LAYOUT_FRAGMENTMAINPERSONALCENTER = 7;

  /**
   * Keyed by R.layout resource id and valued by the local number switched on in getDataBinder; the
   * capacity of 7 matches the seven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_common_access, LAYOUT_ACTIVITYCOMMONACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_common_management, LAYOUT_ACTIVITYCOMMONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_primary_submit_scores, LAYOUT_ACTIVITYPRIMARYSUBMITSCORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_scheme_management, LAYOUT_ACTIVITYSCHEMEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_school_primary_election, LAYOUT_ACTIVITYSCHOOLPRIMARYELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.activity_shanghai_primary_scheme_management, LAYOUT_ACTIVITYSHANGHAIPRIMARYSCHEMEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnelio.bnjy.zhifen.R.layout.fragment_main_personal_center, LAYOUT_FRAGMENTMAINPERSONALCENTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout not in the table get returns 0, so the tag check is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Generated layouts carry their tag on the root view; a known layout whose view has no tag
      // fails here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // In every case the tag must match exactly, including the _0 suffix; a view with the right
      // layout id but any other tag throws instead of building a binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONACCESS: {
          if ("layout/activity_common_access_0".equals(tag)) {
            return new ActivityCommonAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONMANAGEMENT: {
          if ("layout/activity_common_management_0".equals(tag)) {
            return new ActivityCommonManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMARYSUBMITSCORES: {
          if ("layout/activity_primary_submit_scores_0".equals(tag)) {
            return new ActivityPrimarySubmitScoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_primary_submit_scores is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEMEMANAGEMENT: {
          if ("layout/activity_scheme_management_0".equals(tag)) {
            return new ActivitySchemeManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheme_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLPRIMARYELECTION: {
          if ("layout/activity_school_primary_election_0".equals(tag)) {
            return new ActivitySchoolPrimaryElectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_primary_election is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHANGHAIPRIMARYSCHEMEMANAGEMENT: {
          if ("layout/activity_shanghai_primary_scheme_management_0".equals(tag)) {
            return new ActivityShanghaiPrimarySchemeManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shanghai_primary_scheme_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPERSONALCENTER: {
          if ("layout/fragment_main_personal_center_0".equals(tag)) {
            return new FragmentMainPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_personal_center is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Covers layouts inflated with several root views; a null or empty array gives null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout with a null tag still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the seven layouts has a case here, so even a known, tagged layout falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check: a tag such as layout/activity_common_access_0 maps back to its
    // R.layout id, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR number, for example 8 gives scoreModel; an unknown number
    // gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data-binding library's base adapters mapper is the single dependency, and a fresh list
    // is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names indexed by the same numbers as the BR constants; the table is filled when this nested
   * class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "userModel");
      sKeys.put(2, "adapter");
      sKeys.put(3, "isFinishCurrentState");
      sKeys.put(4, "sexName");
      sKeys.put(5, "model");
      sKeys.put(6, "isShowRight");
      sKeys.put(7, "title");
      sKeys.put(8, "scoreModel");
    }
  }

  /**
   * Keys are the exact root-view tag strings accepted in getDataBinder, so this table,
   * INTERNAL_LAYOUT_ID_LOOKUP and the switch must change together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_common_access_0", com.telnelio.bnjy.zhifen.R.layout.activity_common_access);
      sKeys.put("layout/activity_common_management_0", com.telnelio.bnjy.zhifen.R.layout.activity_common_management);
      sKeys.put("layout/activity_primary_submit_scores_0", com.telnelio.bnjy.zhifen.R.layout.activity_primary_submit_scores);
      sKeys.put("layout/activity_scheme_management_0", com.telnelio.bnjy.zhifen.R.layout.activity_scheme_management);
      sKeys.put("layout/activity_school_primary_election_0", com.telnelio.bnjy.zhifen.R.layout.activity_school_primary_election);
      sKeys.put("layout/activity_shanghai_primary_scheme_management_0", com.telnelio.bnjy.zhifen.R.layout.activity_shanghai_primary_scheme_management);
      sKeys.put("layout/fragment_main_personal_center_0", com.telnelio.bnjy.zhifen.R.layout.fragment_main_personal_center);
    }
  }
}
