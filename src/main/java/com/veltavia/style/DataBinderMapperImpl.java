/*
 * Lets data binding find generated bindings and variable names for this module, and lists the
 * binder mappers of the other modules and libraries it depends on. Both getDataBinder methods
 * check an internal layout lookup. That lookup is empty here, so neither method gets past its tag
 * check, and both return null. getLayoutId and convertBrIdToString read the two nested holder
 * tables, which are filled once, when each holder class is first used.
 */
package com.veltavia.style;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown id, so only positive entries count as layouts
    // owned by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout must carry a tag on its root view; without one the method throws
      // instead of returning.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers get null for any layout id with the
    // current lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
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
    // A null tag maps to 0, the same result as an unknown tag, whose HashMap lookup gives null and
    // is turned into 0 below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2, so callers must handle null;
    // for example, 1 gives "bagNumber" and 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 equals the number of mappers added below. It is only a sizing hint, and the list
    // still grows if more are added.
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

  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds no entries, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
