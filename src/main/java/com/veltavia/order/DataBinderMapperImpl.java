/*
 * Resolves this module's data-binding layouts, turning a layout resource id or a root-view tag
 * into the generated binding for that layout. getDataBinder maps the resource id to a local number
 * from 1 to 32 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * one tag string accepted for that layout before it constructs the binding. getLayoutId runs the
 * other way, from tag to resource id, and convertBrIdToString turns a binding variable id into its
 * name; both reverse tables live in nested holder classes that fill on first read.
 */
package com.veltavia.order;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.order.databinding.ActivityAfterSaleBindingImpl;
import com.veltavia.order.databinding.ActivityCouponsUseBindingImpl;
import com.veltavia.order.databinding.ActivityMyReviewBindingImpl;
import com.veltavia.order.databinding.ActivityOrderDetail1BindingImpl;
import com.veltavia.order.databinding.ActivityOrderDetailBindingImpl;
import com.veltavia.order.databinding.ActivityOrderListBindingImpl;
import com.veltavia.order.databinding.ActivityOrderSearchBindingImpl;
import com.veltavia.order.databinding.ActivityOrderSearchResultBindingImpl;
import com.veltavia.order.databinding.ActivityOrderStatus1BindingImpl;
import com.veltavia.order.databinding.ActivityOrderStatusBindingImpl;
import com.veltavia.order.databinding.ActivityPaymentSmsBindingImpl;
import com.veltavia.order.databinding.ActivityPlaceOrder1BindingImpl;
import com.veltavia.order.databinding.ActivityPreviewReviewMediaBindingImpl;
import com.veltavia.order.databinding.ActivityRefundListBindingImpl;
import com.veltavia.order.databinding.ActivityRefundStatusBindingImpl;
import com.veltavia.order.databinding.ActivityReviewStatusBindingImpl;
import com.veltavia.order.databinding.ActivityReviews1BindingImpl;
import com.veltavia.order.databinding.ActivityReviewsBindingImpl;
import com.veltavia.order.databinding.ActivityReviewsCenterBindingImpl;
import com.veltavia.order.databinding.FragmentAvailableUseBindingImpl;
import com.veltavia.order.databinding.FragmentAwaitingReviewBindingImpl;
import com.veltavia.order.databinding.FragmentOrderListBindingImpl;
import com.veltavia.order.databinding.FragmentOrderStatus1BindingImpl;
import com.veltavia.order.databinding.FragmentOrderStatusBindingImpl;
import com.veltavia.order.databinding.FragmentPreviewReviewImageBindingImpl;
import com.veltavia.order.databinding.FragmentPreviewReviewVideoBindingImpl;
import com.veltavia.order.databinding.FragmentReviewedBindingImpl;
import com.veltavia.order.databinding.FragmentStatusBindingImpl;
import com.veltavia.order.databinding.FragmentUnavailableUseBindingImpl;
import com.veltavia.order.databinding.LayoutOrderDetailInfoBindingImpl;
import com.veltavia.order.databinding.LayoutReviewCenterEmptyBindingImpl;
import com.veltavia.order.databinding.LayoutReviewStatusHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout or id it does not know yields 0 or null rather than an exception; it throws only when a
 * known layout's view tag is missing or has other text.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * a layout this mapper does not handle. The values only need to be distinct and positive; they
   * follow the alphabetical order of the layout names, and that order has no effect on lookup.
   */
  private static final int LAYOUT_ACTIVITYAFTERSALE = 1;

  private static final int LAYOUT_ACTIVITYCOUPONSUSE = 2;

  private static final int LAYOUT_ACTIVITYMYREVIEW = 3;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYORDERDETAIL1 = 5;

  private static final int LAYOUT_ACTIVITYORDERLIST = 6;

  private static final int LAYOUT_ACTIVITYORDERSEARCH = 7;

  private static final int LAYOUT_ACTIVITYORDERSEARCHRESULT = 8;

  private static final int LAYOUT_ACTIVITYORDERSTATUS = 9;

  private static final int LAYOUT_ACTIVITYORDERSTATUS1 = 10;

  private static final int LAYOUT_ACTIVITYPAYMENTSMS = 11;

  private static final int LAYOUT_ACTIVITYPLACEORDER1 = 12;

  private static final int LAYOUT_ACTIVITYPREVIEWREVIEWMEDIA = 13;

  private static final int LAYOUT_ACTIVITYREFUNDLIST = 14;

  private static final int LAYOUT_ACTIVITYREFUNDSTATUS = 15;

  private static final int LAYOUT_ACTIVITYREVIEWSTATUS = 16;

  private static final int LAYOUT_ACTIVITYREVIEWS = 17;

  private static final int LAYOUT_ACTIVITYREVIEWS1 = 18;

  private static final int LAYOUT_ACTIVITYREVIEWSCENTER = 19;

  private static final int LAYOUT_FRAGMENTAVAILABLEUSE = 20;

  private static final int LAYOUT_FRAGMENTAWAITINGREVIEW = 21;

  private static final int LAYOUT_FRAGMENTORDERLIST = 22;

  private static final int LAYOUT_FRAGMENTORDERSTATUS = 23;

  private static final int LAYOUT_FRAGMENTORDERSTATUS1 = 24;

  private static final int LAYOUT_FRAGMENTPREVIEWREVIEWIMAGE = 25;

  private static final int LAYOUT_FRAGMENTPREVIEWREVIEWVIDEO = 26;

  private static final int LAYOUT_FRAGMENTREVIEWED = 27;

  private static final int LAYOUT_FRAGMENTSTATUS = 28;

  private static final int LAYOUT_FRAGMENTUNAVAILABLEUSE = 29;

  private static final int LAYOUT_LAYOUTORDERDETAILINFO = 30;

  private static final int LAYOUT_LAYOUTREVIEWCENTEREMPTY = 31;

  private static final int LAYOUT_LAYOUTREVIEWSTATUSHEADER = 32;

  /**
   * Maps each R.layout resource id of this module to its local number. Capacity 32 matches the 32
   * puts below. Its keys are the same resource ids that InnerLayoutIdLookup returns, so a tag
   * resolved by getLayoutId leads back into getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled once at class initialisation, before any getDataBinder call can read it; each layout
    // name gives a distinct resource id, so no put overwrites another. Example:
    // R.layout.activity_order_list is stored with value 6, LAYOUT_ACTIVITYORDERLIST.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_after_sale, LAYOUT_ACTIVITYAFTERSALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_coupons_use, LAYOUT_ACTIVITYCOUPONSUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_my_review, LAYOUT_ACTIVITYMYREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_detail1, LAYOUT_ACTIVITYORDERDETAIL1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_search, LAYOUT_ACTIVITYORDERSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_search_result, LAYOUT_ACTIVITYORDERSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_status, LAYOUT_ACTIVITYORDERSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_order_status1, LAYOUT_ACTIVITYORDERSTATUS1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_payment_sms, LAYOUT_ACTIVITYPAYMENTSMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_place_order1, LAYOUT_ACTIVITYPLACEORDER1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_preview_review_media, LAYOUT_ACTIVITYPREVIEWREVIEWMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_refund_list, LAYOUT_ACTIVITYREFUNDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_refund_status, LAYOUT_ACTIVITYREFUNDSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_review_status, LAYOUT_ACTIVITYREVIEWSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_reviews, LAYOUT_ACTIVITYREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_reviews1, LAYOUT_ACTIVITYREVIEWS1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.activity_reviews_center, LAYOUT_ACTIVITYREVIEWSCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_available_use, LAYOUT_FRAGMENTAVAILABLEUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_awaiting_review, LAYOUT_FRAGMENTAWAITINGREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_order_status, LAYOUT_FRAGMENTORDERSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_order_status1, LAYOUT_FRAGMENTORDERSTATUS1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_preview_review_image, LAYOUT_FRAGMENTPREVIEWREVIEWIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_preview_review_video, LAYOUT_FRAGMENTPREVIEWREVIEWVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_reviewed, LAYOUT_FRAGMENTREVIEWED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_status, LAYOUT_FRAGMENTSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.fragment_unavailable_use, LAYOUT_FRAGMENTUNAVAILABLEUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.layout_order_detail_info, LAYOUT_LAYOUTORDERDETAILINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.layout_review_center_empty, LAYOUT_LAYOUTREVIEWCENTEREMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.order.R.layout.layout_review_status_header, LAYOUT_LAYOUTREVIEWSTATUSHEADER);
  }

  /**
   * Builds the binding for a single root view: the resource id is translated to a local number,
   * the root's tag is checked, and the matching BindingImpl is constructed. Returns null only when
   * layoutId is not one of this module's 32 layouts; for a known layout it either returns a
   * binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table comes back as 0, the SparseIntArray default. Example: a
    // layout from another module gives 0, skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so a view from another
      // module's layout never needs to carry one.
      final Object tag = view.getTag();
      // A known layout without a tag can match no case, so it fails here instead of returning
      // null, which would look the same as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the table can yield, 1 to 32, has a case, and each case returns or throws, so
      // control never leaves the switch for a known layout.
      switch(localizedLayoutId) {
        // Each case follows one pattern: one accepted tag string, one BindingImpl class, and an
        // exception naming the layout otherwise. A new layout needs its constant, its put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and its tag in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYAFTERSALE: {
          // Calling equals on the literal makes the check false for any tag that is not exactly
          // this String, including a tag of another type; the text is the same key that
          // InnerLayoutIdLookup maps back to this layout.
          if ("layout/activity_after_sale_0".equals(tag)) {
            // A new binding object is created on every call; nothing here caches it.
            return new ActivityAfterSaleBindingImpl(component, view);
          }
          // A tag with any other text, including a suffix other than _0, ends here; the message
          // names the expected layout and echoes the tag received.
          throw new IllegalArgumentException("The tag for activity_after_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONSUSE: {
          if ("layout/activity_coupons_use_0".equals(tag)) {
            return new ActivityCouponsUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREVIEW: {
          if ("layout/activity_my_review_0".equals(tag)) {
            return new ActivityMyReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL1: {
          if ("layout/activity_order_detail1_0".equals(tag)) {
            return new ActivityOrderDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSEARCH: {
          if ("layout/activity_order_search_0".equals(tag)) {
            return new ActivityOrderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSEARCHRESULT: {
          if ("layout/activity_order_search_result_0".equals(tag)) {
            return new ActivityOrderSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSTATUS: {
          if ("layout/activity_order_status_0".equals(tag)) {
            return new ActivityOrderStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSTATUS1: {
          if ("layout/activity_order_status1_0".equals(tag)) {
            return new ActivityOrderStatus1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_status1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSMS: {
          if ("layout/activity_payment_sms_0".equals(tag)) {
            return new ActivityPaymentSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEORDER1: {
          if ("layout/activity_place_order1_0".equals(tag)) {
            return new ActivityPlaceOrder1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_order1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWREVIEWMEDIA: {
          if ("layout/activity_preview_review_media_0".equals(tag)) {
            return new ActivityPreviewReviewMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_review_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDLIST: {
          if ("layout/activity_refund_list_0".equals(tag)) {
            return new ActivityRefundListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUNDSTATUS: {
          if ("layout/activity_refund_status_0".equals(tag)) {
            return new ActivityRefundStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWSTATUS: {
          if ("layout/activity_review_status_0".equals(tag)) {
            return new ActivityReviewStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWS: {
          if ("layout/activity_reviews_0".equals(tag)) {
            return new ActivityReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWS1: {
          if ("layout/activity_reviews1_0".equals(tag)) {
            return new ActivityReviews1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reviews1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWSCENTER: {
          if ("layout/activity_reviews_center_0".equals(tag)) {
            return new ActivityReviewsCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reviews_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABLEUSE: {
          if ("layout/fragment_available_use_0".equals(tag)) {
            return new FragmentAvailableUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAWAITINGREVIEW: {
          if ("layout/fragment_awaiting_review_0".equals(tag)) {
            return new FragmentAwaitingReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_awaiting_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSTATUS: {
          if ("layout/fragment_order_status_0".equals(tag)) {
            return new FragmentOrderStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSTATUS1: {
          if ("layout/fragment_order_status1_0".equals(tag)) {
            return new FragmentOrderStatus1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_status1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWREVIEWIMAGE: {
          if ("layout/fragment_preview_review_image_0".equals(tag)) {
            return new FragmentPreviewReviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_review_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWREVIEWVIDEO: {
          if ("layout/fragment_preview_review_video_0".equals(tag)) {
            return new FragmentPreviewReviewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_review_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWED: {
          if ("layout/fragment_reviewed_0".equals(tag)) {
            return new FragmentReviewedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reviewed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATUS: {
          if ("layout/fragment_status_0".equals(tag)) {
            return new FragmentStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNAVAILABLEUSE: {
          if ("layout/fragment_unavailable_use_0".equals(tag)) {
            return new FragmentUnavailableUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unavailable_use is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILINFO: {
          if ("layout/layout_order_detail_info_0".equals(tag)) {
            return new LayoutOrderDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWCENTEREMPTY: {
          if ("layout/layout_review_center_empty_0".equals(tag)) {
            return new LayoutReviewCenterEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_center_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWSTATUSHEADER: {
          if ("layout/layout_review_status_header_0".equals(tag)) {
            return new LayoutReviewStatusHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_status_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Variant that takes several root views; only the tag of views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an unknown layoutId gives 0 and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a missing tag on the first view still throws, as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every call returns null; for these layouts
      // a binding comes only from the single-view method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the R.layout id whose root carries this
   * tag, or 0 for null or an unknown tag. Example: "layout/fragment_order_list_0" gives
   * R.layout.fragment_order_list, which INTERNAL_LAYOUT_ID_LOOKUP turns into 22.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null here; the early return skips the lookup and, on a
    // first call, the loading of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static block; the match is exact, so
    // any difference in case or suffix gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id, or null when the id is absent, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 1 and 2 are stored in InnerBrLookup; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding a new instance of every listed mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 18 equals the number of add calls below, so the list does not resize while
    // it is filled. Adding a dependency without raising this only costs a resize. qmui's mapper is
    // not named: qmui is no dependency of this module, and the app-level mapper adds every
    // compiled package's mapper anyway.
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
   * Holder class: the JVM initialises it and runs its static block only when sKeys is first read,
   * which happens in convertBrIdToString, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are binding variable ids and values their names; the stored ids run 0 to 2 without
      // gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Same lazy holder form: the 32-entry map is built on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each accepted root tag to its R.layout id. The keys are exactly the strings tested in
     * getDataBinder's cases, so a tag that getLayoutId resolves is one getDataBinder accepts for
     * the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Every key has the form layout/<layout name>_0 and none repeats, so no put replaces
      // another. Example: "layout/activity_refund_status_0" maps to
      // R.layout.activity_refund_status, which INTERNAL_LAYOUT_ID_LOOKUP turns into 15,
      // LAYOUT_ACTIVITYREFUNDSTATUS.
      sKeys.put("layout/activity_after_sale_0", com.veltavia.order.R.layout.activity_after_sale);
      sKeys.put("layout/activity_coupons_use_0", com.veltavia.order.R.layout.activity_coupons_use);
      sKeys.put("layout/activity_my_review_0", com.veltavia.order.R.layout.activity_my_review);
      sKeys.put("layout/activity_order_detail_0", com.veltavia.order.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_detail1_0", com.veltavia.order.R.layout.activity_order_detail1);
      sKeys.put("layout/activity_order_list_0", com.veltavia.order.R.layout.activity_order_list);
      sKeys.put("layout/activity_order_search_0", com.veltavia.order.R.layout.activity_order_search);
      sKeys.put("layout/activity_order_search_result_0", com.veltavia.order.R.layout.activity_order_search_result);
      sKeys.put("layout/activity_order_status_0", com.veltavia.order.R.layout.activity_order_status);
      sKeys.put("layout/activity_order_status1_0", com.veltavia.order.R.layout.activity_order_status1);
      sKeys.put("layout/activity_payment_sms_0", com.veltavia.order.R.layout.activity_payment_sms);
      sKeys.put("layout/activity_place_order1_0", com.veltavia.order.R.layout.activity_place_order1);
      sKeys.put("layout/activity_preview_review_media_0", com.veltavia.order.R.layout.activity_preview_review_media);
      sKeys.put("layout/activity_refund_list_0", com.veltavia.order.R.layout.activity_refund_list);
      sKeys.put("layout/activity_refund_status_0", com.veltavia.order.R.layout.activity_refund_status);
      sKeys.put("layout/activity_review_status_0", com.veltavia.order.R.layout.activity_review_status);
      sKeys.put("layout/activity_reviews_0", com.veltavia.order.R.layout.activity_reviews);
      sKeys.put("layout/activity_reviews1_0", com.veltavia.order.R.layout.activity_reviews1);
      sKeys.put("layout/activity_reviews_center_0", com.veltavia.order.R.layout.activity_reviews_center);
      sKeys.put("layout/fragment_available_use_0", com.veltavia.order.R.layout.fragment_available_use);
      sKeys.put("layout/fragment_awaiting_review_0", com.veltavia.order.R.layout.fragment_awaiting_review);
      sKeys.put("layout/fragment_order_list_0", com.veltavia.order.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_order_status_0", com.veltavia.order.R.layout.fragment_order_status);
      sKeys.put("layout/fragment_order_status1_0", com.veltavia.order.R.layout.fragment_order_status1);
      sKeys.put("layout/fragment_preview_review_image_0", com.veltavia.order.R.layout.fragment_preview_review_image);
      sKeys.put("layout/fragment_preview_review_video_0", com.veltavia.order.R.layout.fragment_preview_review_video);
      sKeys.put("layout/fragment_reviewed_0", com.veltavia.order.R.layout.fragment_reviewed);
      sKeys.put("layout/fragment_status_0", com.veltavia.order.R.layout.fragment_status);
      sKeys.put("layout/fragment_unavailable_use_0", com.veltavia.order.R.layout.fragment_unavailable_use);
      sKeys.put("layout/layout_order_detail_info_0", com.veltavia.order.R.layout.layout_order_detail_info);
      sKeys.put("layout/layout_review_center_empty_0", com.veltavia.order.R.layout.layout_review_center_empty);
      sKeys.put("layout/layout_review_status_header_0", com.veltavia.order.R.layout.layout_review_status_header);
    }
  }
}
