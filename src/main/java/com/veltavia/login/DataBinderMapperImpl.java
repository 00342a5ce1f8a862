/*
 * Resolves this module's four layouts to their binding classes and converts between layout tags,
 * layout resource ids and property names. getDataBinder first turns a layout resource id into a
 * small internal id, then checks the root view's tag before building the matching binding.
 * getLayoutId maps a tag string back to its resource id, and convertBrIdToString maps a property
 * id to its name. collectDependencies returns the mappers of the other modules so that a lookup
 * can fall through to them.
 */
package com.veltavia.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.login.databinding.ActivityAuthBindingImpl;
import com.veltavia.login.databinding.ActivityForgetPasswordBindingImpl;
import com.veltavia.login.databinding.ActivityLoginBindingImpl;
import com.veltavia.login.databinding.ActivityRegisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYREGISTER = 4;

  /**
   * Maps layout resource ids to the internal ids 1 to 4; 0 is left free because a missing key
   * reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.login.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.login.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.login.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.login.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not one of the four layouts reads as 0 here, so it skips the switch and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a root tag cannot be checked, so the method throws rather than
      // guessing which binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, the resource id of activity_login maps to 3, and that case builds the binding
      // only when the tag is exactly "layout/activity_login_0"; any other tag throws
      // IllegalArgumentException with the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout whose first view has no tag throws; in every other case this overload
    // returns null and builds no binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag return 0, which callers can read as "no layout".
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: "layout/activity_auth_0" gives the
    // resource id of activity_auth.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for a key it lacks, so any id other than 0, 1 or 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 matches the number of mappers added below (qmui, which login does not use, is left
    // to the app-level mapper, which adds every compiled package).
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.veltavia.bagservice.DataBinderMapperImpl());
    result.add(new com.veltavia.categoryservice.DataBinderMapperImpl());
    result.add(new com.veltavia.core.DataBinderMapperImpl());
    result.add(new com.veltavia.coreres.DataBinderMapperImpl());
    result.add(new com.veltavia.forumservice.DataBinderMapperImpl());
    result.add(new com.veltavia.goodsdetailservice.DataBinderMapperImpl());
    result.add(new com.veltavia.homeservice.DataBinderMapperImpl());
    result.add(new com.veltavia.loading.DataBinderMapperImpl());
    result.add(new com.veltavia.loginservice.DataBinderMapperImpl());
    result.add(new com.veltavia.mainservice.DataBinderMapperImpl());
    result.add(new com.veltavia.mineservice.DataBinderMapperImpl());
    result.add(new com.veltavia.orderservice.DataBinderMapperImpl());
    result.add(new com.veltavia.payservice.DataBinderMapperImpl());
    result.add(new com.veltavia.searchservice.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is built only the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder class that builds the table on first use by getLayoutId; its keys are the same tag
   * strings that getDataBinder requires.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_auth_0", com.veltavia.login.R.layout.activity_auth);
      sKeys.put("layout/activity_forget_password_0", com.veltavia.login.R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", com.veltavia.login.R.layout.activity_login);
      sKeys.put("layout/activity_register_0", com.veltavia.login.R.layout.activity_register);
    }
  }
}
