/*
 * Maps this module's layouts to their binding classes. A static table turns each R.layout id into
 * a small local code from 1 to 7. getDataBinder switches on that code, checks the root view's tag
 * string and constructs the matching binding, while getLayoutId goes the other way, from tag
 * string to R.layout id. convertBrIdToString reads a separate id-to-name table, and
 * collectDependencies lists the mappers of other modules and libraries so lookups can reach their
 * layouts too.
 */
package com.veltavia.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.main.databinding.ActivityAdvertBindingImpl;
import com.veltavia.main.databinding.ActivityChoiceCountryBindingImpl;
import com.veltavia.main.databinding.ActivityChoiceCurrencyLanguageBindingImpl;
import com.veltavia.main.databinding.ActivityChooseLanguageBindingImpl;
import com.veltavia.main.databinding.ActivityLaunchBindingImpl;
import com.veltavia.main.databinding.ActivityMainBindingImpl;
import com.veltavia.main.databinding.LayoutChoiceCountryHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that a layout is not in this module.
   */
  private static final int LAYOUT_ACTIVITYADVERT = 1;

  private static final int LAYOUT_ACTIVITYCHOICECOUNTRY = 2;

  private static final int LAYOUT_ACTIVITYCHOICECURRENCYLANGUAGE = 3;

  private static final int LAYOUT_ACTIVITYCHOOSELANGUAGE = 4;

  private static final int LAYOUT_ACTIVITYLAUNCH = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_LAYOUTCHOICECOUNTRYHEADER = 7;

  /**
   * Sized for the seven layouts and filled once in the static block before any lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each entry pairs a resource id with the local code that the switch in getDataBinder uses;
    // adding a layout needs an entry here, a code constant, a case and a tag in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert, LAYOUT_ACTIVITYADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_country, LAYOUT_ACTIVITYCHOICECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_currency_language, LAYOUT_ACTIVITYCHOICECURRENCYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_language, LAYOUT_ACTIVITYCHOOSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choice_country_header, LAYOUT_LAYOUTCHOICECOUNTRYHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main maps to 6, the tag must equal "layout/activity_main_0", and
    // an ActivityMainBindingImpl is returned; a layout id from another module maps to 0 and falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tagged root is required; a view with no tag fails with a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVERT: {
          // Each case accepts only the exact tag string for its layout; any other tag, even one
          // naming a different layout of this module, throws IllegalArgumentException with the tag
          // it received.
          if ("layout/activity_advert_0".equals(tag)) {
            return new ActivityAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICECOUNTRY: {
          if ("layout/activity_choice_country_0".equals(tag)) {
            return new ActivityChoiceCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICECURRENCYLANGUAGE: {
          if ("layout/activity_choice_currency_language_0".equals(tag)) {
            return new ActivityChoiceCurrencyLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_currency_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELANGUAGE: {
          if ("layout/activity_choose_language_0".equals(tag)) {
            return new ActivityChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOICECOUNTRYHEADER: {
          if ("layout/layout_choice_country_header_0".equals(tag)) {
            return new LayoutChoiceCountryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choice_country_header is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not in this module's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup. For a known layout the first view must
    // carry a tag or a RuntimeException is thrown; past that check every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Reverse lookup: a null tag, or one missing from InnerLayoutIdLookup, gives 0, while
    // "layout/activity_launch_0" gives R.layout.activity_launch; the null check keeps a missing
    // entry from being unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name stored for localId in InnerBrLookup, or null when that id has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 21 equals the number of mappers added below; each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.veltavia.bagservice.DataBinderMapperImpl());
    result.add(new com.veltavia.categoryservice.DataBinderMapperImpl());
    result.add(new com.veltavia.citypicker.DataBinderMapperImpl());
    result.add(new com.veltavia.core.DataBinderMapperImpl());
    result.add(new com.veltavia.coreres.DataBinderMapperImpl());
    result.add(new com.veltavia.dialog.DataBinderMapperImpl());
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
    result.add(new com.veltavia.tabview.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table with three entries, read only by convertBrIdToString.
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
   * Inverse of the tag checks in getDataBinder: each tag string here is the one getDataBinder
   * accepts for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_advert_0", com.veltavia.main.R.layout.activity_advert);
      sKeys.put("layout/activity_choice_country_0", com.veltavia.main.R.layout.activity_choice_country);
      sKeys.put("layout/activity_choice_currency_language_0", com.veltavia.main.R.layout.activity_choice_currency_language);
      sKeys.put("layout/activity_choose_language_0", com.veltavia.main.R.layout.activity_choose_language);
      sKeys.put("layout/activity_launch_0", com.veltavia.main.R.layout.activity_launch);
      sKeys.put("layout/activity_main_0", com.veltavia.main.R.layout.activity_main);
      sKeys.put("layout/layout_choice_country_header_0", com.veltavia.main.R.layout.layout_choice_country_header);
    }
  }
}
