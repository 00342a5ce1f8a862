/*
 * Maps this package's five binding layouts between resource ids, root tags and binding classes.
 * getDataBinder turns a layout id into a small local number, checks the root view's tag against
 * that layout's expected tag, and builds the matching binding. Ids it does not know yield null, so
 * the mappers from collectDependencies can answer. getLayoutId goes the other way, from tag to
 * layout id, and convertBrIdToString names the bindable ids.
 */
package com.veltavia.category;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.category.databinding.FragmentCategoryBindingImpl;
import com.veltavia.category.databinding.FragmentContentBindingImpl;
import com.veltavia.category.databinding.FragmentMultiContentBindingImpl;
import com.veltavia.category.databinding.LayoutCategoryFourStyleBindingImpl;
import com.veltavia.category.databinding.LayoutCategoryThirdStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The category package's data-binding mapper: layout id or root tag to its binding class, in the
 * form the other packages' mappers take.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as not this package's layout; they must stay positive and distinct.
   */
  private static final int LAYOUT_FRAGMENTCATEGORY = 1;

  private static final int LAYOUT_FRAGMENTCONTENT = 2;

  private static final int LAYOUT_FRAGMENTMULTICONTENT = 3;

  private static final int LAYOUT_LAYOUTCATEGORYFOURSTYLE = 4;

  private static final int LAYOUT_LAYOUTCATEGORYTHIRDSTYLE = 5;

  /**
   * One entry per layout, filled once in the static block when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_content, LAYOUT_FRAGMENTMULTICONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_four_style, LAYOUT_LAYOUTCATEGORYFOURSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_third_style, LAYOUT_LAYOUTCATEGORYTHIRDSTYLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: layoutId R.layout.fragment_content gives 2 and takes that case; an id from another
    // package gives 0 and falls through to the null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error here, not a fallthrough to other mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCATEGORY: {
          // Only the exact root tag string for this layout is accepted; any other tag throws
          // instead of building the wrong binding.
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENT: {
          if("layout/fragment_content_0".equals(tag)) {
            return new FragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTICONTENT: {
          if("layout/fragment_multi_content_0".equals(tag)) {
            return new FragmentMultiContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYFOURSTYLE: {
          if("layout/layout_category_four_style_0".equals(tag)) {
            return new LayoutCategoryFourStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_four_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYTHIRDSTYLE: {
          if("layout/layout_category_third_style_0".equals(tag)) {
            return new LayoutCategoryThirdStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_third_style is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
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
    // None of the five layouts is built from a view array, so past the tag check the answer is
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 means unknown, the same answer as a tag missing from the map.
      return 0;
    }
    // Example: "layout/fragment_category_0" gives R.layout.fragment_category; any other string
    // gives null, returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 gives "_all" and 1 gives "viewModel"; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds fresh instances of the four mappers this package depends on, in a list
    // sized exactly for them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veltavia.categoryservice.DataBinderMapperImpl());
    result.add(new com.veltavia.core.DataBinderMapperImpl());
    result.add(new com.veltavia.coreres.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, and so fills its table, on the first use of
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys are the same root tags getDataBinder accepts; values are their layout ids, so the two
   * lookups stay inverse of each other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_category_0", com.veltavia.category.R.layout.fragment_category);
      sKeys.put("layout/fragment_content_0", com.veltavia.category.R.layout.fragment_content);
      sKeys.put("layout/fragment_multi_content_0", com.veltavia.category.R.layout.fragment_multi_content);
      sKeys.put("layout/layout_category_four_style_0", com.veltavia.category.R.layout.layout_category_four_style);
      sKeys.put("layout/layout_category_third_style_0", com.veltavia.category.R.layout.layout_category_third_style);
    }
  }
}
