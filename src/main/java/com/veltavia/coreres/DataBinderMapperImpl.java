/*
 * Maps this module's 27 layout resources to their binding classes, and maps layout tags and
 * binding variable ids back to names. The single-view getDataBinder turns a resource id into a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the
 * matching binding. getLayoutId reads InnerLayoutIdLookup for the reverse step, from a tag string
 * to a resource id. convertBrIdToString reads InnerBrLookup. collectDependencies returns mappers
 * from other modules, because layouts outside this table get null here. All lookup state is
 * static, filled once in static initializers and only read afterwards.
 */
package com.veltavia.coreres;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.databinding.ActivityAdvDialogBindingImpl;
import com.veltavia.coreres.databinding.ActivityCityPickerBindingImpl;
import com.veltavia.coreres.databinding.ActivityDeepLinkBindingImpl;
import com.veltavia.coreres.databinding.ActivityEchatWaitBindingImpl;
import com.veltavia.coreres.databinding.ActivityNotFoundBindingImpl;
import com.veltavia.coreres.databinding.ActivityPicturePreviewBindingImpl;
import com.veltavia.coreres.databinding.ActivityPictureSelectorBindingImpl;
import com.veltavia.coreres.databinding.ActivityReamazeBindingImpl;
import com.veltavia.coreres.databinding.ActivityRegisterSuccDialogBindingImpl;
import com.veltavia.coreres.databinding.ActivityStatusBindingImpl;
import com.veltavia.coreres.databinding.ActivityTakeMediaBindingImpl;
import com.veltavia.coreres.databinding.ActivityWebAppBindingImpl;
import com.veltavia.coreres.databinding.ActivityWebPageBindingImpl;
import com.veltavia.coreres.databinding.ActivityWebviewBindingImpl;
import com.veltavia.coreres.databinding.FragmentAlbumBindingImpl;
import com.veltavia.coreres.databinding.FragmentAlbumListBindingImpl;
import com.veltavia.coreres.databinding.FragmentCameraBindingImpl;
import com.veltavia.coreres.databinding.FragmentPicturePreviewImageBindingImpl;
import com.veltavia.coreres.databinding.FragmentPicturePreviewVideoBindingImpl;
import com.veltavia.coreres.databinding.LayoutBagNumberBindingImpl;
import com.veltavia.coreres.databinding.LayoutBagNumberNewBindingImpl;
import com.veltavia.coreres.databinding.LayoutEmptyItemBindingImpl;
import com.veltavia.coreres.databinding.LayoutGlobleAdvertBindingImpl;
import com.veltavia.coreres.databinding.LayoutSpecBindingImpl;
import com.veltavia.coreres.databinding.LayoutSpecDialog2BindingImpl;
import com.veltavia.coreres.databinding.LayoutStatusHeaderBindingImpl;
import com.veltavia.coreres.databinding.LayoutWhiteBagNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves only the layouts listed in its own tables and answers null or 0 for anything else.
 * Adding a layout takes four matching edits: a constant, a put in the static block, a switch case,
 * and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so
   * 0 has to stay free to mean that the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYADVDIALOG = 1;

  private static final int LAYOUT_ACTIVITYCITYPICKER = 2;

  private static final int LAYOUT_ACTIVITYDEEPLINK = 3;

  private static final int LAYOUT_ACTIVITYECHATWAIT = 4;

  private static final int LAYOUT_ACTIVITYNOTFOUND = 5;

  private static final int LAYOUT_ACTIVITYPICTUREPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYPICTURESELECTOR = 7;

  private static final int LAYOUT_ACTIVITYREAMAZE = 8;

  private static final int LAYOUT_ACTIVITYREGISTERSUCCDIALOG = 9;

  private static final int LAYOUT_ACTIVITYSTATUS = 10;

  private static final int LAYOUT_ACTIVITYTAKEMEDIA = 11;

  private static final int LAYOUT_ACTIVITYWEBAPP = 12;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_FRAGMENTALBUM = 15;

  private static final int LAYOUT_FRAGMENTALBUMLIST = 16;

  private static final int LAYOUT_FRAGMENTCAMERA = 17;

  private static final int LAYOUT_FRAGMENTPICTUREPREVIEWIMAGE = 18;

  private static final int LAYOUT_FRAGMENTPICTUREPREVIEWVIDEO = 19;

  private static final int LAYOUT_LAYOUTBAGNUMBER = 20;

  private static final int LAYOUT_LAYOUTBAGNUMBERNEW = 21;

  private static final int LAYOUT_LAYOUTEMPTYITEM = 22;

  private static final int LAYOUT_LAYOUTGLOBLEADVERT = 23;

  private static final int LAYOUT_LAYOUTSPEC = 24;

  private static final int LAYOUT_LAYOUTSPECDIALOG2 = 25;

  private static final int LAYOUT_LAYOUTSTATUSHEADER = 26;

  private static final int LAYOUT_LAYOUTWHITEBAGNUMBER = 27;

  /**
   * The capacity of 27 equals the number of entries put below. Keys are R.layout resource ids and
   * values are the constants 1 to 27, so a switch on the looked-up value never sees a resource id
   * directly.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each resource
    // id gets a distinct constant, and reusing one would send two layouts to the same switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adv_dialog, LAYOUT_ACTIVITYADVDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_picker, LAYOUT_ACTIVITYCITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deep_link, LAYOUT_ACTIVITYDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_echat_wait, LAYOUT_ACTIVITYECHATWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_not_found, LAYOUT_ACTIVITYNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_preview, LAYOUT_ACTIVITYPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_selector, LAYOUT_ACTIVITYPICTURESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reamaze, LAYOUT_ACTIVITYREAMAZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_succ_dialog, LAYOUT_ACTIVITYREGISTERSUCCDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_media, LAYOUT_ACTIVITYTAKEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_app, LAYOUT_ACTIVITYWEBAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_list, LAYOUT_FRAGMENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_preview_image, LAYOUT_FRAGMENTPICTUREPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_preview_video, LAYOUT_FRAGMENTPICTUREPREVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bag_number, LAYOUT_LAYOUTBAGNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bag_number_new, LAYOUT_LAYOUTBAGNUMBERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_item, LAYOUT_LAYOUTEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_globle_advert, LAYOUT_LAYOUTGLOBLEADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_spec, LAYOUT_LAYOUTSPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_spec_dialog2, LAYOUT_LAYOUTSPECDIALOG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_status_header, LAYOUT_LAYOUTSTATUSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_white_bag_number, LAYOUT_LAYOUTWHITEBAGNUMBER);
  }

  /**
   * Builds a binding for one inflated root view. A resource id this module does not list gives
   * null rather than an error, while a listed id whose view carries a missing or unexpected tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that belongs to another module, get returns the default 0, the check below
    // fails, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag is rejected with a RuntimeException before the
      // switch, so every case below can assume a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only values 1 to 27 reach this switch, because the guard above drops 0 and the table holds
      // nothing else. Each case accepts exactly one tag string.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVDIALOG: {
          // equals is called on the literal, so a tag that is not a String, or a String for a
          // different layout, fails the test without a ClassCastException. For example, the tag
          // "layout/activity_status_0" arriving with the activity_adv_dialog resource id ends at
          // the throw below.
          if ("layout/activity_adv_dialog_0".equals(tag)) {
            return new ActivityAdvDialogBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the view was actually
          // inflated from when the id and tag disagree.
          throw new IllegalArgumentException("The tag for activity_adv_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYPICKER: {
          if ("layout/activity_city_picker_0".equals(tag)) {
            return new ActivityCityPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPLINK: {
          if ("layout/activity_deep_link_0".equals(tag)) {
            return new ActivityDeepLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYECHATWAIT: {
          if ("layout/activity_echat_wait_0".equals(tag)) {
            return new ActivityEchatWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_echat_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTFOUND: {
          if ("layout/activity_not_found_0".equals(tag)) {
            return new ActivityNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREPREVIEW: {
          if ("layout/activity_picture_preview_0".equals(tag)) {
            return new ActivityPicturePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURESELECTOR: {
          if ("layout/activity_picture_selector_0".equals(tag)) {
            return new ActivityPictureSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREAMAZE: {
          if ("layout/activity_reamaze_0".equals(tag)) {
            return new ActivityReamazeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reamaze is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSUCCDIALOG: {
          if ("layout/activity_register_succ_dialog_0".equals(tag)) {
            return new ActivityRegisterSuccDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_succ_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUS: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ActivityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEMEDIA: {
          if ("layout/activity_take_media_0".equals(tag)) {
            return new ActivityTakeMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBAPP: {
          if ("layout/activity_web_app_0".equals(tag)) {
            return new ActivityWebAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if ("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same pattern as the activity layouts: one tag literal and
        // one binding constructor for each case.
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMLIST: {
          if ("layout/fragment_album_list_0".equals(tag)) {
            return new FragmentAlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREPREVIEWIMAGE: {
          if ("layout/fragment_picture_preview_image_0".equals(tag)) {
            return new FragmentPicturePreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREPREVIEWVIDEO: {
          if ("layout/fragment_picture_preview_video_0".equals(tag)) {
            return new FragmentPicturePreviewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_preview_video is invalid. Received: " + tag);
        }
        // Layouts named layout_ follow the same check-then-construct pattern; only the tag literal
        // and the binding class change between cases.
        case  LAYOUT_LAYOUTBAGNUMBER: {
          if ("layout/layout_bag_number_0".equals(tag)) {
            return new LayoutBagNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bag_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBAGNUMBERNEW: {
          if ("layout/layout_bag_number_new_0".equals(tag)) {
            return new LayoutBagNumberNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bag_number_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYITEM: {
          if ("layout/layout_empty_item_0".equals(tag)) {
            return new LayoutEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGLOBLEADVERT: {
          if ("layout/layout_globle_advert_0".equals(tag)) {
            return new LayoutGlobleAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_globle_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPEC: {
          if ("layout/layout_spec_0".equals(tag)) {
            return new LayoutSpecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPECDIALOG2: {
          if ("layout/layout_spec_dialog2_0".equals(tag)) {
            return new LayoutSpecDialog2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_spec_dialog2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATUSHEADER: {
          if ("layout/layout_status_header_0".equals(tag)) {
            return new LayoutStatusHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_status_header is invalid. Received: " + tag);
        }
        // This is the last constant, 27, which is also the capacity used for both lookup tables.
        case  LAYOUT_LAYOUTWHITEBAGNUMBER: {
          if ("layout/layout_white_bag_number_0".equals(tag)) {
            return new LayoutWhiteBagNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_white_bag_number is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the looked-up value is 0, that is, when the layout is not in this module's
    // table. Every listed layout either returns a binding or throws in its case.
    return null;
  }

  /**
   * Array form of the lookup. For any input it ends by returning null, and it throws only when a
   * listed layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps the views[0] access below from failing with
    // an index or null error.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view method, so an id from another module gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The remaining array elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_camera_0" into its resource id, here
   * R.layout.fragment_camera, and returns 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that holder class is not
    // initialized by a null lookup.
    if (tag == null) {
      return 0;
    }
    // The HashMap stores boxed Integers, so a missing key comes back as null, not as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary returns 0 on a miss instead of unboxing null, which would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id, for example 1 gives "bagNumber". Any id not in
   * InnerBrLookup, such as 3, gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on every call, so callers do not share instances
   * through this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 equals the number of mappers added below. Layouts and binding ids
    // belonging to those modules are resolved by their own mappers, not by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // Each entry is another module's mapper class with the same simple name, written with its full
    // package name because every one of them is called DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.veltavia.bagservice.DataBinderMapperImpl());
    result.add(new com.veltavia.categoryservice.DataBinderMapperImpl());
    result.add(new com.veltavia.core.DataBinderMapperImpl());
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
   * A nested holder class is initialized on first use, so this table is built the first time
   * convertBrIdToString reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the number of ids registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ids run from 0 to 2 with no gaps. Id 0 maps to "_all", and 1 and 2 map to the two
      // variable names this module's bindings use.
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder. It is built the first time getLayoutId is
   * called with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 27 matches the entry count and the size of INTERNAL_LAYOUT_ID_LOOKUP, one
     * entry for each layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must equal the literal that getDataBinder compares for the same layout. If a key
      // differs, getLayoutId returns 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/activity_adv_dialog_0", R.layout.activity_adv_dialog);
      sKeys.put("layout/activity_city_picker_0", R.layout.activity_city_picker);
      sKeys.put("layout/activity_deep_link_0", R.layout.activity_deep_link);
      sKeys.put("layout/activity_echat_wait_0", R.layout.activity_echat_wait);
      sKeys.put("layout/activity_not_found_0", R.layout.activity_not_found);
      sKeys.put("layout/activity_picture_preview_0", R.layout.activity_picture_preview);
      sKeys.put("layout/activity_picture_selector_0", R.layout.activity_picture_selector);
      sKeys.put("layout/activity_reamaze_0", R.layout.activity_reamaze);
      sKeys.put("layout/activity_register_succ_dialog_0", R.layout.activity_register_succ_dialog);
      sKeys.put("layout/activity_status_0", R.layout.activity_status);
      sKeys.put("layout/activity_take_media_0", R.layout.activity_take_media);
      sKeys.put("layout/activity_web_app_0", R.layout.activity_web_app);
      sKeys.put("layout/activity_web_page_0", R.layout.activity_web_page);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_album_list_0", R.layout.fragment_album_list);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_picture_preview_image_0", R.layout.fragment_picture_preview_image);
      sKeys.put("layout/fragment_picture_preview_video_0", R.layout.fragment_picture_preview_video);
      sKeys.put("layout/layout_bag_number_0", R.layout.layout_bag_number);
      sKeys.put("layout/layout_bag_number_new_0", R.layout.layout_bag_number_new);
      sKeys.put("layout/layout_empty_item_0", R.layout.layout_empty_item);
      sKeys.put("layout/layout_globle_advert_0", R.layout.layout_globle_advert);
      sKeys.put("layout/layout_spec_0", R.layout.layout_spec);
      sKeys.put("layout/layout_spec_dialog2_0", R.layout.layout_spec_dialog2);
      sKeys.put("layout/layout_status_header_0", R.layout.layout_status_header);
      sKeys.put("layout/layout_white_bag_number_0", R.layout.layout_white_bag_number);
    }
  }
}
