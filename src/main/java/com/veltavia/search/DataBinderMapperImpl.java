/*
 * Routes data binding requests for this module's ten layouts to their generated binding classes. A
 * static table maps each R.layout id to a local constant from 1 to 10. getDataBinder switches on
 * that constant and checks the root view's tag before building a binding, and getLayoutId maps a
 * tag string back to its layout id. collectDependencies supplies the mappers of other modules and
 * libraries. InnerBrLookup and InnerLayoutIdLookup are static nested holders, so their tables are
 * built only when each class is first used.
 */
package com.veltavia.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.databinding.ActivityAggregationBindingImpl;
import com.veltavia.search.databinding.ActivityAggregationListBindingImpl;
import com.veltavia.search.databinding.ActivityKotlinSearchListBindingImpl;
import com.veltavia.search.databinding.ActivitySearchBindingImpl;
import com.veltavia.search.databinding.ActivitySearchListBindingImpl;
import com.veltavia.search.databinding.ActivitySearchPreviewBindingImpl;
import com.veltavia.search.databinding.ActivitySearchResultBindingImpl;
import com.veltavia.search.databinding.FragmentGoodsRecommendBindingImpl;
import com.veltavia.search.databinding.LayoutListShowProductNumberBindingImpl;
import com.veltavia.search.databinding.LayoutSearchEmptyHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so the checks for
   * a value above 0 below can treat 0 as a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYAGGREGATION = 1;

  private static final int LAYOUT_ACTIVITYAGGREGATIONLIST = 2;

  private static final int LAYOUT_ACTIVITYKOTLINSEARCHLIST = 3;

  private static final int LAYOUT_ACTIVITYSEARCH = 4;

  private static final int LAYOUT_ACTIVITYSEARCHLIST = 5;

  private static final int LAYOUT_ACTIVITYSEARCHPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 7;

  private static final int LAYOUT_FRAGMENTGOODSRECOMMEND = 8;

  private static final int LAYOUT_LAYOUTLISTSHOWPRODUCTNUMBER = 9;

  private static final int LAYOUT_LAYOUTSEARCHEMPTYHEADER = 10;

  /**
   * Its capacity of 10 matches the ten put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aggregation, LAYOUT_ACTIVITYAGGREGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aggregation_list, LAYOUT_ACTIVITYAGGREGATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kotlin_search_list, LAYOUT_ACTIVITYKOTLINSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_list, LAYOUT_ACTIVITYSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_preview, LAYOUT_ACTIVITYSEARCHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_recommend, LAYOUT_FRAGMENTGOODSRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_show_product_number, LAYOUT_LAYOUTLISTSHOWPRODUCTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_empty_header, LAYOUT_LAYOUTSEARCHEMPTYHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_search yields 4 and selects the LAYOUT_ACTIVITYSEARCH case. A
    // layout id from another module is absent, yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws instead of returning null, so the caller
      // gets no binding for it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag string. For id 4 the tag must equal
      // "layout/activity_search_0"; any other value throws IllegalArgumentException with the
      // received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGGREGATION: {
          if("layout/activity_aggregation_0".equals(tag)) {
            return new ActivityAggregationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aggregation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGGREGATIONLIST: {
          if("layout/activity_aggregation_list_0".equals(tag)) {
            return new ActivityAggregationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aggregation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKOTLINSEARCHLIST: {
          if("layout/activity_kotlin_search_list_0".equals(tag)) {
            return new ActivityKotlinSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kotlin_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLIST: {
          if("layout/activity_search_list_0".equals(tag)) {
            return new ActivitySearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPREVIEW: {
          if("layout/activity_search_preview_0".equals(tag)) {
            return new ActivitySearchPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSRECOMMEND: {
          if("layout/fragment_goods_recommend_0".equals(tag)) {
            return new FragmentGoodsRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTSHOWPRODUCTNUMBER: {
          if("layout/layout_list_show_product_number_0".equals(tag)) {
            return new LayoutListShowProductNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_show_product_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHEMPTYHEADER: {
          if("layout/layout_search_empty_header_0".equals(tag)) {
            return new LayoutSearchEmptyHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_empty_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each of the ten
    // cases either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked and a null tag throws. No binding
    // is built in this method, so every other input returns null.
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
    // A null tag gives 0, the same value an unknown tag gets below, so callers cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_search_0" returns R.layout.activity_search. A missing key
    // gives a null Integer, which is turned into 0 and never unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any id other than 0 to 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 18 matches the number of mappers added below. A new module's mapper needs its
    // own line here, or its layouts are not bound.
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
   * Holds the table that convertBrIdToString reads. Its capacity of 4 matches its four entries,
   * and its keys are used exactly as they are stored here, without going through BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allProductNumber");
      sKeys.put(2, "bagNumber");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder. Each key is the same tag string that the
   * matching case compares against, so getLayoutId and getDataBinder agree on which tag belongs to
   * which layout. The capacity of 10 matches the ten entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_aggregation_0", com.veltavia.search.R.layout.activity_aggregation);
      sKeys.put("layout/activity_aggregation_list_0", com.veltavia.search.R.layout.activity_aggregation_list);
      sKeys.put("layout/activity_kotlin_search_list_0", com.veltavia.search.R.layout.activity_kotlin_search_list);
      sKeys.put("layout/activity_search_0", com.veltavia.search.R.layout.activity_search);
      sKeys.put("layout/activity_search_list_0", com.veltavia.search.R.layout.activity_search_list);
      sKeys.put("layout/activity_search_preview_0", com.veltavia.search.R.layout.activity_search_preview);
      sKeys.put("layout/activity_search_result_0", com.veltavia.search.R.layout.activity_search_result);
      sKeys.put("layout/fragment_goods_recommend_0", com.veltavia.search.R.layout.fragment_goods_recommend);
      sKeys.put("layout/layout_list_show_product_number_0", com.veltavia.search.R.layout.layout_list_show_product_number);
      sKeys.put("layout/layout_search_empty_header_0", com.veltavia.search.R.layout.layout_search_empty_header);
    }
  }
}
