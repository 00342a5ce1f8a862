/*
 * Turns an inflated root view of one of this module's 37 layouts into its typed binding object,
 * and answers the reverse lookups a data binding mapper is asked for. Two tables drive it. The
 * first is a SparseIntArray from resource layout id to a dense local number from 1 to 37, which
 * picks a switch case. The second is a string map from root tag to resource layout id.
 * getDataBinder first translates the resource id, then requires the view's tag to equal the one
 * string that layout's case accepts before it calls the binding constructor; an id outside the
 * table yields null. The nested lookup classes hold the tag map and the variable-name table as
 * static state, filled once when first touched, while collectDependencies hands back fresh mapper
 * instances on each call.
 */
package com.veltavia.forum;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.databinding.ActivityBigViewBindingImpl;
import com.veltavia.forum.databinding.ActivityBuyersShowBindingImpl;
import com.veltavia.forum.databinding.ActivityChangeCoverBindingImpl;
import com.veltavia.forum.databinding.ActivityDetailListBindingImpl;
import com.veltavia.forum.databinding.ActivityDetailVideoBindingImpl;
import com.veltavia.forum.databinding.ActivityFollowFansBindingImpl;
import com.veltavia.forum.databinding.ActivityForumDetailBindingImpl;
import com.veltavia.forum.databinding.ActivityForumEditBindingImpl;
import com.veltavia.forum.databinding.ActivityForumMineBindingImpl;
import com.veltavia.forum.databinding.ActivityForumSearchResultBindingImpl;
import com.veltavia.forum.databinding.ActivityForumTagListBindingImpl;
import com.veltavia.forum.databinding.ActivityReportBindingImpl;
import com.veltavia.forum.databinding.ActivitySelectProductBindingImpl;
import com.veltavia.forum.databinding.ActivitySelectSearchResultBindingImpl;
import com.veltavia.forum.databinding.ActivitySelectTagBindingImpl;
import com.veltavia.forum.databinding.ActivityVideoDetailBindingImpl;
import com.veltavia.forum.databinding.ActivityVideoDetailListBindingImpl;
import com.veltavia.forum.databinding.ActivityViewVideoBindingImpl;
import com.veltavia.forum.databinding.FragmentBuyersShowVideoBindingImpl;
import com.veltavia.forum.databinding.FragmentFollowBindingImpl;
import com.veltavia.forum.databinding.FragmentFollowFansBindingImpl;
import com.veltavia.forum.databinding.FragmentForumBindingImpl;
import com.veltavia.forum.databinding.FragmentForumTagBindingImpl;
import com.veltavia.forum.databinding.FragmentForumVideoBindingImpl;
import com.veltavia.forum.databinding.FragmentForumVideoContainerBindingImpl;
import com.veltavia.forum.databinding.FragmentGoodsListBindingImpl;
import com.veltavia.forum.databinding.FragmentMineListBindingImpl;
import com.veltavia.forum.databinding.FragmentPopularBindingImpl;
import com.veltavia.forum.databinding.FragmentVideoDetailBindingImpl;
import com.veltavia.forum.databinding.FragmentViewVideoBindingImpl;
import com.veltavia.forum.databinding.LayoutCommentDialogEmptyBindingImpl;
import com.veltavia.forum.databinding.LayoutEmptyForumMinePostBindingImpl;
import com.veltavia.forum.databinding.LayoutFollowEmptyBindingImpl;
import com.veltavia.forum.databinding.LayoutFollowRecommendHeaderBindingImpl;
import com.veltavia.forum.databinding.LayoutFollowUnauthBindingImpl;
import com.veltavia.forum.databinding.LayoutForumDetailHeaderBindingImpl;
import com.veltavia.forum.databinding.LayoutSearchEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layouts of the com.veltavia.forum module to their binding classes. It also translates root
 * tags back to layout ids and variable ids back to names. Layouts from other modules are not
 * looked up here; they are left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 37 with no gaps and no repeats, and they must stay above zero: the
   * lookup table reports an unknown layout as 0, and getDataBinder treats anything not above zero
   * as not belonging here. Adding a layout takes five matching edits: a constant here, a put in
   * the static block, a case in getDataBinder, an entry in InnerLayoutIdLookup and an import of
   * its binding class.
   */
  private static final int LAYOUT_ACTIVITYBIGVIEW = 1;

  private static final int LAYOUT_ACTIVITYBUYERSSHOW = 2;

  private static final int LAYOUT_ACTIVITYCHANGECOVER = 3;

  private static final int LAYOUT_ACTIVITYDETAILLIST = 4;

  private static final int LAYOUT_ACTIVITYDETAILVIDEO = 5;

  private static final int LAYOUT_ACTIVITYFOLLOWFANS = 6;

  private static final int LAYOUT_ACTIVITYFORUMDETAIL = 7;

  private static final int LAYOUT_ACTIVITYFORUMEDIT = 8;

  private static final int LAYOUT_ACTIVITYFORUMMINE = 9;

  private static final int LAYOUT_ACTIVITYFORUMSEARCHRESULT = 10;

  private static final int LAYOUT_ACTIVITYFORUMTAGLIST = 11;

  private static final int LAYOUT_ACTIVITYREPORT = 12;

  private static final int LAYOUT_ACTIVITYSELECTPRODUCT = 13;

  private static final int LAYOUT_ACTIVITYSELECTSEARCHRESULT = 14;

  private static final int LAYOUT_ACTIVITYSELECTTAG = 15;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 16;

  private static final int LAYOUT_ACTIVITYVIDEODETAILLIST = 17;

  private static final int LAYOUT_ACTIVITYVIEWVIDEO = 18;

  private static final int LAYOUT_FRAGMENTBUYERSSHOWVIDEO = 19;

  private static final int LAYOUT_FRAGMENTFOLLOW = 20;

  private static final int LAYOUT_FRAGMENTFOLLOWFANS = 21;

  private static final int LAYOUT_FRAGMENTFORUM = 22;

  private static final int LAYOUT_FRAGMENTFORUMTAG = 23;

  private static final int LAYOUT_FRAGMENTFORUMVIDEO = 24;

  private static final int LAYOUT_FRAGMENTFORUMVIDEOCONTAINER = 25;

  private static final int LAYOUT_FRAGMENTGOODSLIST = 26;

  private static final int LAYOUT_FRAGMENTMINELIST = 27;

  private static final int LAYOUT_FRAGMENTPOPULAR = 28;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 29;

  private static final int LAYOUT_FRAGMENTVIEWVIDEO = 30;

  private static final int LAYOUT_LAYOUTCOMMENTDIALOGEMPTY = 31;

  private static final int LAYOUT_LAYOUTEMPTYFORUMMINEPOST = 32;

  private static final int LAYOUT_LAYOUTFOLLOWEMPTY = 33;

  private static final int LAYOUT_LAYOUTFOLLOWRECOMMENDHEADER = 34;

  private static final int LAYOUT_LAYOUTFOLLOWUNAUTH = 35;

  private static final int LAYOUT_LAYOUTFORUMDETAILHEADER = 36;

  private static final int LAYOUT_LAYOUTSEARCHEMPTY = 37;

  /**
   * Keys are this module's R.layout ids and values are the local numbers above. The capacity of 37
   * equals the number of puts in the static block, so the array never has to grow while it is
   * filled. SparseIntArray.get returns 0 for a key it lacks, and that 0 is the miss signal
   * getDataBinder relies on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a resource id with its local number, and the pairs must agree with the switch
    // in getDataBinder. A layout mapped to the wrong number would be checked against another
    // layout's tag and rejected with IllegalArgumentException, even when its own tag is correct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_view, LAYOUT_ACTIVITYBIGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buyers_show, LAYOUT_ACTIVITYBUYERSSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_cover, LAYOUT_ACTIVITYCHANGECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_list, LAYOUT_ACTIVITYDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_video, LAYOUT_ACTIVITYDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_fans, LAYOUT_ACTIVITYFOLLOWFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_detail, LAYOUT_ACTIVITYFORUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_edit, LAYOUT_ACTIVITYFORUMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_mine, LAYOUT_ACTIVITYFORUMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_search_result, LAYOUT_ACTIVITYFORUMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forum_tag_list, LAYOUT_ACTIVITYFORUMTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_product, LAYOUT_ACTIVITYSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_search_result, LAYOUT_ACTIVITYSELECTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_tag, LAYOUT_ACTIVITYSELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail_list, LAYOUT_ACTIVITYVIDEODETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_video, LAYOUT_ACTIVITYVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buyers_show_video, LAYOUT_FRAGMENTBUYERSSHOWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow, LAYOUT_FRAGMENTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_fans, LAYOUT_FRAGMENTFOLLOWFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum, LAYOUT_FRAGMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_tag, LAYOUT_FRAGMENTFORUMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_video, LAYOUT_FRAGMENTFORUMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_video_container, LAYOUT_FRAGMENTFORUMVIDEOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_list, LAYOUT_FRAGMENTGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_list, LAYOUT_FRAGMENTMINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popular, LAYOUT_FRAGMENTPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_video, LAYOUT_FRAGMENTVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_dialog_empty, LAYOUT_LAYOUTCOMMENTDIALOGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_forum_mine_post, LAYOUT_LAYOUTEMPTYFORUMMINEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_follow_empty, LAYOUT_LAYOUTFOLLOWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_follow_recommend_header, LAYOUT_LAYOUTFOLLOWRECOMMENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_follow_unauth, LAYOUT_LAYOUTFOLLOWUNAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forum_detail_header, LAYOUT_LAYOUTFORUMDETAILHEADER);
    // A layout left out of this block is reported as 0 by the lookup, so getDataBinder returns
    // null for it even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_empty, LAYOUT_LAYOUTSEARCHEMPTY);
  }

  /**
   * Builds the binding for a single inflated root view. Example: layoutId R.layout.fragment_forum
   * maps to 22, the view's tag must be exactly "layout/fragment_forum_0", and a new
   * FragmentForumBindingImpl comes back. An id from another module maps to 0 and gives null
   * without the tag being read. A null tag raises RuntimeException, and any other tag raises
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating first lets the switch run on the fixed numbers 1 to 37 rather than on resource
    // ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values mean the layout is one of this module's; 0 is what SparseIntArray.get
    // returns for an absent key.
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so views inflated from other layouts may
      // lack a tag without any error here.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched against any layout's tag, so this throws instead of
      // returning null, which is the result reserved for layouts that are not this module's.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name prefixed with "layout/" and suffixed
      // with "_0". The comparison calls String.equals on the literal, so a tag that is not a
      // String simply fails it and reaches the throw, with no cast error.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIGVIEW: {
          // Example: a view from activity_big_view tagged "layout/activity_big_view_0" passes,
          // while one tagged "layout/activity_big_view_1" or "layout-land/activity_big_view_0"
          // does not.
          if ("layout/activity_big_view_0".equals(tag)) {
            return new ActivityBigViewBindingImpl(component, view);
          }
          // Reaching here means the resource id named activity_big_view but the view's tag names
          // something else. Every case in this switch ends in either a return or a throw, so none
          // falls through into the next case.
          throw new IllegalArgumentException("The tag for activity_big_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYERSSHOW: {
          if ("layout/activity_buyers_show_0".equals(tag)) {
            return new ActivityBuyersShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buyers_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGECOVER: {
          if ("layout/activity_change_cover_0".equals(tag)) {
            return new ActivityChangeCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILLIST: {
          if ("layout/activity_detail_list_0".equals(tag)) {
            return new ActivityDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILVIDEO: {
          if ("layout/activity_detail_video_0".equals(tag)) {
            return new ActivityDetailVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWFANS: {
          if ("layout/activity_follow_fans_0".equals(tag)) {
            return new ActivityFollowFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMDETAIL: {
          if ("layout/activity_forum_detail_0".equals(tag)) {
            return new ActivityForumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMEDIT: {
          if ("layout/activity_forum_edit_0".equals(tag)) {
            return new ActivityForumEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMMINE: {
          if ("layout/activity_forum_mine_0".equals(tag)) {
            return new ActivityForumMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMSEARCHRESULT: {
          if ("layout/activity_forum_search_result_0".equals(tag)) {
            return new ActivityForumSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUMTAGLIST: {
          if ("layout/activity_forum_tag_list_0".equals(tag)) {
            return new ActivityForumTagListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forum_tag_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPRODUCT: {
          if ("layout/activity_select_product_0".equals(tag)) {
            return new ActivitySelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSEARCHRESULT: {
          if ("layout/activity_select_search_result_0".equals(tag)) {
            return new ActivitySelectSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTAG: {
          if ("layout/activity_select_tag_0".equals(tag)) {
            return new ActivitySelectTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAILLIST: {
          if ("layout/activity_video_detail_list_0".equals(tag)) {
            return new ActivityVideoDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWVIDEO: {
          if ("layout/activity_view_video_0".equals(tag)) {
            return new ActivityViewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_video is invalid. Received: " + tag);
        }
        // Fragment layouts start at local number 19, straight after the eighteen activity layouts.
        // The numbers follow the alphabetical order of the layout names and are used only to pick
        // a case.
        case  LAYOUT_FRAGMENTBUYERSSHOWVIDEO: {
          if ("layout/fragment_buyers_show_video_0".equals(tag)) {
            return new FragmentBuyersShowVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buyers_show_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOW: {
          if ("layout/fragment_follow_0".equals(tag)) {
            return new FragmentFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWFANS: {
          if ("layout/fragment_follow_fans_0".equals(tag)) {
            return new FragmentFollowFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUM: {
          if ("layout/fragment_forum_0".equals(tag)) {
            return new FragmentForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMTAG: {
          if ("layout/fragment_forum_tag_0".equals(tag)) {
            return new FragmentForumTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMVIDEO: {
          if ("layout/fragment_forum_video_0".equals(tag)) {
            return new FragmentForumVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMVIDEOCONTAINER: {
          if ("layout/fragment_forum_video_container_0".equals(tag)) {
            return new FragmentForumVideoContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_video_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSLIST: {
          if ("layout/fragment_goods_list_0".equals(tag)) {
            return new FragmentGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINELIST: {
          if ("layout/fragment_mine_list_0".equals(tag)) {
            return new FragmentMineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPULAR: {
          if ("layout/fragment_popular_0".equals(tag)) {
            return new FragmentPopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEODETAIL: {
          if ("layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWVIDEO: {
          if ("layout/fragment_view_video_0".equals(tag)) {
            return new FragmentViewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_video is invalid. Received: " + tag);
        }
        // Numbers 31 to 37 are the layout_ files; their cases check the tag and fail in the same
        // way as the screen layouts above.
        case  LAYOUT_LAYOUTCOMMENTDIALOGEMPTY: {
          if ("layout/layout_comment_dialog_empty_0".equals(tag)) {
            return new LayoutCommentDialogEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_dialog_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYFORUMMINEPOST: {
          if ("layout/layout_empty_forum_mine_post_0".equals(tag)) {
            return new LayoutEmptyForumMinePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_forum_mine_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOLLOWEMPTY: {
          if ("layout/layout_follow_empty_0".equals(tag)) {
            return new LayoutFollowEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_follow_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOLLOWRECOMMENDHEADER: {
          if ("layout/layout_follow_recommend_header_0".equals(tag)) {
            return new LayoutFollowRecommendHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_follow_recommend_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOLLOWUNAUTH: {
          if ("layout/layout_follow_unauth_0".equals(tag)) {
            return new LayoutFollowUnauthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_follow_unauth is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFORUMDETAILHEADER: {
          if ("layout/layout_forum_detail_header_0".equals(tag)) {
            return new LayoutForumDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_forum_detail_header is invalid. Received: " + tag);
        }
        // This is the last case, number 37. A local number with no case would leave the switch and
        // return null, but the table holds only 1 to 37 and each of those numbers has a case.
        case  LAYOUT_LAYOUTSEARCHEMPTY: {
          if ("layout/layout_search_empty_0".equals(tag)) {
            return new LayoutSearchEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null. For a layout of this module, views[0]
   * must carry a tag or a RuntimeException is thrown. After that check the method returns null for
   * every input, so no binding is built here from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, so ids from other modules skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The matched and unmatched paths both end at this null.
    return null;
  }

  /**
   * Reverses the tag check by mapping a root tag string to this module's R.layout id. Example:
   * "layout/activity_report_0" gives R.layout.activity_report, while "layout/activity_report_1", a
   * tag belonging to another module, or null all give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The map holds no null key, so looking up null would also give 0. Returning early skips
    // touching InnerLayoutIdLookup, which means a null tag never triggers that class's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys runs that class's static block, so the 37-entry
    // map is built on the first non-null call and reused on every call after it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is present; null becomes 0, the value returned for any
    // tag this module does not know.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name using InnerBrLookup. Ids 0 to 3 give "_all", "bagNumber",
   * "viewMod" and "viewModel". Any other id, including a negative one, gives null, because
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the table is built when InnerBrLookup is first touched, which is on
    // the first call here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of new mapper instances on every call, nineteen in all. One is the androidx
   * base adapters mapper, three come from packages outside androidx and this module's root
   * package, and fifteen come from packages sharing this module's root package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of add calls, so the list is filled without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // The list keeps insertion order, so callers see the mappers in the order they are added here.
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
    result.add(new com.veltavia.qmui.DataBinderMapperImpl());
    result.add(new com.veltavia.searchservice.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    // The caller receives its own ArrayList typed as List; adding to it or reordering it changes
    // no state of this class.
    return result;
  }

  /**
   * Holds the variable-name table. Because it is a static nested class, it is initialized on the
   * first access to sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four puts, and the keys run densely from 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids follow the alphabetical order of the names: "_all" sorts first, and "viewMod" comes
      // before "viewModel" because it is a prefix of it.
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewMod");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId; like InnerBrLookup, it is initialized lazily
   * on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 37 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The keys are exactly the
     * strings the switch in getDataBinder accepts, so any tag that passes that check also resolves
     * here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Values use the fully qualified R of this package, the same R that the outer class's static
      // block reads without qualification, so both tables agree on every id.
      sKeys.put("layout/activity_big_view_0", com.veltavia.forum.R.layout.activity_big_view);
      sKeys.put("layout/activity_buyers_show_0", com.veltavia.forum.R.layout.activity_buyers_show);
      sKeys.put("layout/activity_change_cover_0", com.veltavia.forum.R.layout.activity_change_cover);
      sKeys.put("layout/activity_detail_list_0", com.veltavia.forum.R.layout.activity_detail_list);
      sKeys.put("layout/activity_detail_video_0", com.veltavia.forum.R.layout.activity_detail_video);
      sKeys.put("layout/activity_follow_fans_0", com.veltavia.forum.R.layout.activity_follow_fans);
      sKeys.put("layout/activity_forum_detail_0", com.veltavia.forum.R.layout.activity_forum_detail);
      sKeys.put("layout/activity_forum_edit_0", com.veltavia.forum.R.layout.activity_forum_edit);
      sKeys.put("layout/activity_forum_mine_0", com.veltavia.forum.R.layout.activity_forum_mine);
      sKeys.put("layout/activity_forum_search_result_0", com.veltavia.forum.R.layout.activity_forum_search_result);
      sKeys.put("layout/activity_forum_tag_list_0", com.veltavia.forum.R.layout.activity_forum_tag_list);
      sKeys.put("layout/activity_report_0", com.veltavia.forum.R.layout.activity_report);
      sKeys.put("layout/activity_select_product_0", com.veltavia.forum.R.layout.activity_select_product);
      sKeys.put("layout/activity_select_search_result_0", com.veltavia.forum.R.layout.activity_select_search_result);
      sKeys.put("layout/activity_select_tag_0", com.veltavia.forum.R.layout.activity_select_tag);
      sKeys.put("layout/activity_video_detail_0", com.veltavia.forum.R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_detail_list_0", com.veltavia.forum.R.layout.activity_video_detail_list);
      sKeys.put("layout/activity_view_video_0", com.veltavia.forum.R.layout.activity_view_video);
      sKeys.put("layout/fragment_buyers_show_video_0", com.veltavia.forum.R.layout.fragment_buyers_show_video);
      sKeys.put("layout/fragment_follow_0", com.veltavia.forum.R.layout.fragment_follow);
      sKeys.put("layout/fragment_follow_fans_0", com.veltavia.forum.R.layout.fragment_follow_fans);
      sKeys.put("layout/fragment_forum_0", com.veltavia.forum.R.layout.fragment_forum);
      sKeys.put("layout/fragment_forum_tag_0", com.veltavia.forum.R.layout.fragment_forum_tag);
      sKeys.put("layout/fragment_forum_video_0", com.veltavia.forum.R.layout.fragment_forum_video);
      sKeys.put("layout/fragment_forum_video_container_0", com.veltavia.forum.R.layout.fragment_forum_video_container);
      sKeys.put("layout/fragment_goods_list_0", com.veltavia.forum.R.layout.fragment_goods_list);
      sKeys.put("layout/fragment_mine_list_0", com.veltavia.forum.R.layout.fragment_mine_list);
      sKeys.put("layout/fragment_popular_0", com.veltavia.forum.R.layout.fragment_popular);
      sKeys.put("layout/fragment_video_detail_0", com.veltavia.forum.R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_view_video_0", com.veltavia.forum.R.layout.fragment_view_video);
      sKeys.put("layout/layout_comment_dialog_empty_0", com.veltavia.forum.R.layout.layout_comment_dialog_empty);
      sKeys.put("layout/layout_empty_forum_mine_post_0", com.veltavia.forum.R.layout.layout_empty_forum_mine_post);
      sKeys.put("layout/layout_follow_empty_0", com.veltavia.forum.R.layout.layout_follow_empty);
      sKeys.put("layout/layout_follow_recommend_header_0", com.veltavia.forum.R.layout.layout_follow_recommend_header);
      sKeys.put("layout/layout_follow_unauth_0", com.veltavia.forum.R.layout.layout_follow_unauth);
      sKeys.put("layout/layout_forum_detail_header_0", com.veltavia.forum.R.layout.layout_forum_detail_header);
      // Renaming a layout file changes its tag, so this key, the matching literal in the switch
      // and the error message text must all change together.
      sKeys.put("layout/layout_search_empty_0", com.veltavia.forum.R.layout.layout_search_empty);
    }
  }
}
