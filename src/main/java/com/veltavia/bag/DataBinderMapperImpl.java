/*
 * Maps views inflated from this module's layouts to their AndroidX data-binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 6.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before it constructs the matching binding. getLayoutId runs the reverse path, from such a tag
 * string back to a resource id, and convertBrIdToString turns a property id into its name.
 * collectDependencies supplies the mappers of the other libraries and modules this one builds on.
 */
package com.veltavia.bag;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.databinding.BagActivityBagCartBindingImpl;
import com.veltavia.bag.databinding.BagFragmentBagCartBindingImpl;
import com.veltavia.bag.databinding.BagLayoutCartListAdvertFooterBindingImpl;
import com.veltavia.bag.databinding.BagLayoutCartListShoppingSafeFooterBindingImpl;
import com.veltavia.bag.databinding.BagLayoutCartListTopMessageHeaderBindingImpl;
import com.veltavia.bag.databinding.BagLayoutNewUserZoneGoodsListDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean that the layout does not belong to this module.
   */
  private static final int LAYOUT_BAGACTIVITYBAGCART = 1;

  private static final int LAYOUT_BAGFRAGMENTBAGCART = 2;

  private static final int LAYOUT_BAGLAYOUTCARTLISTADVERTFOOTER = 3;

  private static final int LAYOUT_BAGLAYOUTCARTLISTSHOPPINGSAFEFOOTER = 4;

  private static final int LAYOUT_BAGLAYOUTCARTLISTTOPMESSAGEHEADER = 5;

  private static final int LAYOUT_BAGLAYOUTNEWUSERZONEGOODSLISTDIALOG = 6;

  /**
   * Maps a resource id to a local code. It is filled once in the static block below and only read
   * afterwards, and its capacity of 6 matches the six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_activity_bag_cart, LAYOUT_BAGACTIVITYBAGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_fragment_bag_cart, LAYOUT_BAGFRAGMENTBAGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_layout_cart_list_advert_footer, LAYOUT_BAGLAYOUTCARTLISTADVERTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_layout_cart_list_shopping_safe_footer, LAYOUT_BAGLAYOUTCARTLISTSHOPPINGSAFEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_layout_cart_list_top_message_header, LAYOUT_BAGLAYOUTCARTLISTTOPMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_layout_new_user_zone_goods_list_dialog, LAYOUT_BAGLAYOUTNEWUSERZONEGOODSLISTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids from other modules are not in the table, so get yields 0. For example, an unknown
    // id gives 0, skips the switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view inflated from one of these layouts is expected to carry this tag. Without it there
      // is nothing to check the layout against, so the call throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout. A different tag on a known layout
      // id counts as a mismatch and throws instead of falling through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_BAGACTIVITYBAGCART: {
          if ("layout/bag_activity_bag_cart_0".equals(tag)) {
            return new BagActivityBagCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_activity_bag_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGFRAGMENTBAGCART: {
          if ("layout/bag_fragment_bag_cart_0".equals(tag)) {
            return new BagFragmentBagCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_fragment_bag_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGLAYOUTCARTLISTADVERTFOOTER: {
          if ("layout/bag_layout_cart_list_advert_footer_0".equals(tag)) {
            return new BagLayoutCartListAdvertFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_layout_cart_list_advert_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGLAYOUTCARTLISTSHOPPINGSAFEFOOTER: {
          if ("layout/bag_layout_cart_list_shopping_safe_footer_0".equals(tag)) {
            return new BagLayoutCartListShoppingSafeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_layout_cart_list_shopping_safe_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGLAYOUTCARTLISTTOPMESSAGEHEADER: {
          if ("layout/bag_layout_cart_list_top_message_header_0".equals(tag)) {
            return new BagLayoutCartListTopMessageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_layout_cart_list_top_message_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGLAYOUTNEWUSERZONEGOODSLISTDIALOG: {
          if ("layout/bag_layout_new_user_zone_goods_list_dialog_0".equals(tag)) {
            return new BagLayoutNewUserZoneGoodsListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_layout_new_user_zone_goods_list_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the six layouts registered here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input has no root view to inspect, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a missing tag throws just as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag not in the table. For example,
    // "layout/other_0" also gives 0.
    if (tag == null) {
      return 0;
    }
    // The table lives in a nested class, so it is built only when this method first reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, since SparseArray.get yields null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 19 equals the number of mappers added below (citypicker and qmui, which bag does not
    // use, are left to the app-level mapper, which adds every compiled package).
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.veltavia.bagservice.DataBinderMapperImpl());
    result.add(new com.veltavia.categoryservice.DataBinderMapperImpl());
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
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps property ids to property names for convertBrIdToString, using keys 0 to 2.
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
   * Maps tag strings to layout resource ids, the inverse of the tags checked in getDataBinder.
   * Each key follows the "layout/<layout name>_0" pattern, and a tag in any other form is not
   * found.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/bag_activity_bag_cart_0", R.layout.bag_activity_bag_cart);
      sKeys.put("layout/bag_fragment_bag_cart_0", R.layout.bag_fragment_bag_cart);
      sKeys.put("layout/bag_layout_cart_list_advert_footer_0", R.layout.bag_layout_cart_list_advert_footer);
      sKeys.put("layout/bag_layout_cart_list_shopping_safe_footer_0", R.layout.bag_layout_cart_list_shopping_safe_footer);
      sKeys.put("layout/bag_layout_cart_list_top_message_header_0", R.layout.bag_layout_cart_list_top_message_header);
      sKeys.put("layout/bag_layout_new_user_zone_goods_list_dialog_0", R.layout.bag_layout_new_user_zone_goods_list_dialog);
    }
  }
}
