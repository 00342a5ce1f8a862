/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * runtime. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local number, and that number picks the binding class. The root view's tag must then equal the
 * exact string expected for that layout. getLayoutId works in the reverse direction, from tag
 * string to resource id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies lists the mappers of the other modules and libraries this one is built with.
 */
package com.veltavia.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.pay.databinding.ActivityBaseWebPayBindingImpl;
import com.veltavia.pay.databinding.ActivityStripe1BindingImpl;
import com.veltavia.pay.databinding.ActivityStripeAddBindingImpl;
import com.veltavia.pay.databinding.ActivityStripeBindingImpl;
import com.veltavia.pay.databinding.FragmentNewCardBindingImpl;
import com.veltavia.pay.databinding.FragmentPreviousCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYBASEWEBPAY = 1;

  private static final int LAYOUT_ACTIVITYSTRIPE = 2;

  private static final int LAYOUT_ACTIVITYSTRIPE1 = 3;

  private static final int LAYOUT_ACTIVITYSTRIPEADD = 4;

  private static final int LAYOUT_FRAGMENTNEWCARD = 5;

  private static final int LAYOUT_FRAGMENTPREVIOUSCARD = 6;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 6 matches
   * the six entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.activity_base_web_pay, LAYOUT_ACTIVITYBASEWEBPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.activity_stripe, LAYOUT_ACTIVITYSTRIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.activity_stripe1, LAYOUT_ACTIVITYSTRIPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.activity_stripe_add, LAYOUT_ACTIVITYSTRIPEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.fragment_new_card, LAYOUT_FRAGMENTNEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.pay.R.layout.fragment_previous_card, LAYOUT_FRAGMENTPREVIOUSCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from any other module looks up as 0, skips the whole block and ends at the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the inflated layout's root; a view with no tag cannot be matched, so
      // this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEWEBPAY: {
          // Matching the id is not enough, because the tag must also equal this exact string. For
          // example, the id of activity_base_web_pay gives local number 1 and case 1, where the
          // tag "layout/activity_base_web_pay_0" builds ActivityBaseWebPayBindingImpl and any
          // other tag throws.
          if ("layout/activity_base_web_pay_0".equals(tag)) {
            return new ActivityBaseWebPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_web_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRIPE: {
          if ("layout/activity_stripe_0".equals(tag)) {
            return new ActivityStripeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRIPE1: {
          if ("layout/activity_stripe1_0".equals(tag)) {
            return new ActivityStripe1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRIPEADD: {
          if ("layout/activity_stripe_add_0".equals(tag)) {
            return new ActivityStripeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCARD: {
          if ("layout/fragment_new_card_0".equals(tag)) {
            return new FragmentNewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIOUSCARD: {
          if ("layout/fragment_previous_card_0".equals(tag)) {
            return new FragmentPreviousCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Uses the same tag strings that getDataBinder checks, so a tag accepted there maps back here
    // to its layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that has no entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // qmui, which pay does not use, is left to the app-level mapper (it adds every compiled package)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    // The initial capacity of 18 equals the number of mappers added below.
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
   * Being a nested static class, its table is filled only when convertBrIdToString first touches
   * it.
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
   * Filled on the first getLayoutId call with a non-null tag; the capacity of 6 matches its six
   * entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_base_web_pay_0", com.veltavia.pay.R.layout.activity_base_web_pay);
      sKeys.put("layout/activity_stripe_0", com.veltavia.pay.R.layout.activity_stripe);
      sKeys.put("layout/activity_stripe1_0", com.veltavia.pay.R.layout.activity_stripe1);
      sKeys.put("layout/activity_stripe_add_0", com.veltavia.pay.R.layout.activity_stripe_add);
      sKeys.put("layout/fragment_new_card_0", com.veltavia.pay.R.layout.fragment_new_card);
      sKeys.put("layout/fragment_previous_card_0", com.veltavia.pay.R.layout.fragment_previous_card);
    }
  }
}
