/*
 * Resolves the home module's layouts to their generated binding classes for the data-binding
 * runtime. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * number from 1 to 8. The switch on that number compares the root view's tag with the single
 * string expected for that layout and constructs the matching Impl. Ids missing from the table
 * yield null, which leaves them to the mappers listed by collectDependencies. getLayoutId runs the
 * lookup in reverse, from tag string to layout id, and convertBrIdToString names the few variable
 * ids this mapper knows.
 */
package com.veltavia.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.home.databinding.FragmentHomeBindingImpl;
import com.veltavia.home.databinding.FragmentMultiStyleBindingImpl;
import com.veltavia.home.databinding.FragmentNativeBindingImpl;
import com.veltavia.home.databinding.FragmentNativeReloadBindingImpl;
import com.veltavia.home.databinding.FragmentNavigatorBindingImpl;
import com.veltavia.home.databinding.FragmentNavigatorWebBindingImpl;
import com.veltavia.home.databinding.FragmentReHomeBindingImpl;
import com.veltavia.home.databinding.LayoutWebVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes (the tag of each layout's root
 * must read "layout/<name>_0") and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTMULTISTYLE = 2;

  private static final int LAYOUT_FRAGMENTNATIVE = 3;

  private static final int LAYOUT_FRAGMENTNATIVERELOAD = 4;

  private static final int LAYOUT_FRAGMENTNAVIGATOR = 5;

  private static final int LAYOUT_FRAGMENTNAVIGATORWEB = 6;

  private static final int LAYOUT_FRAGMENTREHOME = 7;

  private static final int LAYOUT_LAYOUTWEBVIDEO = 8;

  /**
   * Keyed by R.layout id. Capacity 8 matches the eight layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_style, LAYOUT_FRAGMENTMULTISTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_native, LAYOUT_FRAGMENTNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_native_reload, LAYOUT_FRAGMENTNATIVERELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigator, LAYOUT_FRAGMENTNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigator_web, LAYOUT_FRAGMENTNAVIGATORWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_re_home, LAYOUT_FRAGMENTREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_video, LAYOUT_LAYOUTWEBVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_native gives 3, which selects the LAYOUT_FRAGMENTNATIVE case and
    // returns FragmentNativeBindingImpl when the tag equals layout/fragment_native_0. A layout id
    // from another module gives 0 and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding class, so it is an
      // error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          // The tag must equal the expected string exactly. Any other value ends here, with the
          // received tag in the message to show which view was passed.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTISTYLE: {
          if ("layout/fragment_multi_style_0".equals(tag)) {
            return new FragmentMultiStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNATIVE: {
          if ("layout/fragment_native_0".equals(tag)) {
            return new FragmentNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_native is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNATIVERELOAD: {
          if ("layout/fragment_native_reload_0".equals(tag)) {
            return new FragmentNativeReloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_native_reload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATOR: {
          if ("layout/fragment_navigator_0".equals(tag)) {
            return new FragmentNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATORWEB: {
          if ("layout/fragment_navigator_web_0".equals(tag)) {
            return new FragmentNavigatorWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigator_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREHOME: {
          if ("layout/fragment_re_home_0".equals(tag)) {
            return new FragmentReHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_re_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBVIDEO: {
          if ("layout/layout_web_video_0".equals(tag)) {
            return new LayoutWebVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_web_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP, because each of the eight
    // cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload is for layouts whose root consists of several top-level views. None of this
    // module's layouts is built here: a known id only has its first view's tag checked before null
    // is returned.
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
    // A null or unrecognised tag gives 0, the same no-layout value the other lookups use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 2 have names here. SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 equals the number of mappers added below. The data-binding runtime also consults
    // each of them, so layouts from these libraries and modules resolve through the same entry
    // point.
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
     * Keys are binding variable ids and values are their names, three entries in all, which is the
     * capacity given.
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
     * Inverse direction of INTERNAL_LAYOUT_ID_LOOKUP: each of the eight tag strings a layout root
     * carries, mapped back to its R.layout id for getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_multi_style_0", R.layout.fragment_multi_style);
      sKeys.put("layout/fragment_native_0", R.layout.fragment_native);
      sKeys.put("layout/fragment_native_reload_0", R.layout.fragment_native_reload);
      sKeys.put("layout/fragment_navigator_0", R.layout.fragment_navigator);
      sKeys.put("layout/fragment_navigator_web_0", R.layout.fragment_navigator_web);
      sKeys.put("layout/fragment_re_home_0", R.layout.fragment_re_home);
      sKeys.put("layout/layout_web_video_0", R.layout.layout_web_video);
    }
  }
}
