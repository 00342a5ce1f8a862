/*
 * Maps this module's Android layout resources to the data binding classes that bind them, and
 * answers the reverse and name lookups the data binding library asks a mapper for. A layout
 * resource ID is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 45. The switch in getDataBinder picks the binding class for that number, but only after the root
 * view's tag matches the expected "layout/<name>_0" string. getLayoutId runs the other way, from
 * such a tag back to the resource ID, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * numeric binding property ID into its name. All tables are static and filled once in static
 * initializers, and collectDependencies lists the mappers of other modules so a caller can also
 * reach layouts this class does not know.
 */
package com.veltavia.goodsdetail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.databinding.ActivityArShareBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityArWatchBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityBundlingBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityCustomizedBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityEvaluateBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityEvaluateDetailBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityFaceDetectorBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityGoodsDetail1BindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityGoodsDetailBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityGoodsReviewsBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityNewUserZoneBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityPostDetailBindingImpl;
import com.veltavia.goodsdetail.databinding.ActivityViewReviewsLargeMediaBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentEvaluateBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentGoodsReviewsBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentNewUserZoneListBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentReviewEvaluateBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentVideoImageBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentViewReviewLargeImageBindingImpl;
import com.veltavia.goodsdetail.databinding.FragmentViewReviewLargeVideoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFreeGiftDialogBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFreeShippingDialogBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFullSubDialogBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsNewUserZoneDialogBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsSpecialsDialogBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutBaseDetailViewstubBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutBuyersShow5BindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutBuyersShow6BindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutDetailBannerImageBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutDetailBannerVideoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutDetailHeaderBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutDetailLabelBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutEvaluateDetailHeaderBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutEvaluateFilterBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutFaceNodeElementBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutFlashInfoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutFlashViewstubBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutFullGiveInfoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutFullSubInfoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutGeneralInfoBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutGoodsDetailHeaderBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutGoodsDetailHeaderParentBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutGoodsReviewsHeaderBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutPostDetailHeaderBindingImpl;
import com.veltavia.goodsdetail.databinding.LayoutReviewsPercentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

    /**
     * Holds no fields of its own, so any two instances behave the same. The three lookup overrides
     * answer only from the static tables in this class and return null or 0 for input they do not
     * recognise, while getDataBinder throws for a recognised layout whose tag is missing or wrong.
     */
    public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers for each layout, assigned 1 to 45 in alphabetical order of the layout name.
     * They only need to be distinct and greater than zero. SparseIntArray.get returns zero for a
     * missing key, and getDataBinder treats zero as "not a layout of this module", so a constant
     * of 0 would make its layout unreachable. Adding a layout means a new constant, a new put in
     * the static block, a new switch case and a new InnerLayoutIdLookup entry.
     */
    private static final int LAYOUT_ACTIVITYARSHARE = 1;

    private static final int LAYOUT_ACTIVITYARWATCH = 2;

    private static final int LAYOUT_ACTIVITYBUNDLING = 3;

    private static final int LAYOUT_ACTIVITYCUSTOMIZED = 4;

    private static final int LAYOUT_ACTIVITYEVALUATE = 5;

    private static final int LAYOUT_ACTIVITYEVALUATEDETAIL = 6;

    private static final int LAYOUT_ACTIVITYFACEDETECTOR = 7;

    /**
     * activity_goods_detail (8) and activity_goods_detail1 (9) are separate layouts with separate
     * binding classes. Their tag strings differ by one character, so each case must compare
     * against its own exact tag.
     */
    private static final int LAYOUT_ACTIVITYGOODSDETAIL = 8;

    private static final int LAYOUT_ACTIVITYGOODSDETAIL1 = 9;

    private static final int LAYOUT_ACTIVITYGOODSREVIEWS = 10;

    private static final int LAYOUT_ACTIVITYNEWUSERZONE = 11;

    private static final int LAYOUT_ACTIVITYPOSTDETAIL = 12;

    private static final int LAYOUT_ACTIVITYVIEWREVIEWSLARGEMEDIA = 13;

    private static final int LAYOUT_FRAGMENTEVALUATE = 14;

    private static final int LAYOUT_FRAGMENTGOODSREVIEWS = 15;

    private static final int LAYOUT_FRAGMENTNEWUSERZONELIST = 16;

    private static final int LAYOUT_FRAGMENTREVIEWEVALUATE = 17;

    private static final int LAYOUT_FRAGMENTVIDEOIMAGE = 18;

    private static final int LAYOUT_FRAGMENTVIEWREVIEWLARGEIMAGE = 19;

    private static final int LAYOUT_FRAGMENTVIEWREVIEWLARGEVIDEO = 20;

    private static final int LAYOUT_LAYOUTALLBENEFITSFREEGIFTDIALOG = 21;

    private static final int LAYOUT_LAYOUTALLBENEFITSFREESHIPPINGDIALOG = 22;

    private static final int LAYOUT_LAYOUTALLBENEFITSFULLSUBDIALOG = 23;

    private static final int LAYOUT_LAYOUTALLBENEFITSNEWUSERZONEDIALOG = 24;

    private static final int LAYOUT_LAYOUTALLBENEFITSSPECIALSDIALOG = 25;

    private static final int LAYOUT_LAYOUTBASEDETAILVIEWSTUB = 26;

    /**
     * The 5 and 6 belong to the layout names themselves. Their tags become
     * "layout/layout_buyers_show_5_0" and "layout/layout_buyers_show_6_0", and only the final "_0"
     * is the suffix the tag checks add.
     */
    private static final int LAYOUT_LAYOUTBUYERSSHOW5 = 27;

    private static final int LAYOUT_LAYOUTBUYERSSHOW6 = 28;

    private static final int LAYOUT_LAYOUTDETAILBANNERIMAGE = 29;

    private static final int LAYOUT_LAYOUTDETAILBANNERVIDEO = 30;

    private static final int LAYOUT_LAYOUTDETAILHEADER = 31;

    private static final int LAYOUT_LAYOUTDETAILLABEL = 32;

    private static final int LAYOUT_LAYOUTEVALUATEDETAILHEADER = 33;

    private static final int LAYOUT_LAYOUTEVALUATEFILTER = 34;

    private static final int LAYOUT_LAYOUTFACENODEELEMENT = 35;

    private static final int LAYOUT_LAYOUTFLASHINFO = 36;

    private static final int LAYOUT_LAYOUTFLASHVIEWSTUB = 37;

    private static final int LAYOUT_LAYOUTFULLGIVEINFO = 38;

    private static final int LAYOUT_LAYOUTFULLSUBINFO = 39;

    private static final int LAYOUT_LAYOUTGENERALINFO = 40;

    private static final int LAYOUT_LAYOUTGOODSDETAILHEADER = 41;

    private static final int LAYOUT_LAYOUTGOODSDETAILHEADERPARENT = 42;

    private static final int LAYOUT_LAYOUTGOODSREVIEWSHEADER = 43;

    private static final int LAYOUT_LAYOUTPOSTDETAILHEADER = 44;

    /**
     * Last local number. It equals the count of layouts, which is why both lookup tables are sized
     * 45.
     */
    private static final int LAYOUT_LAYOUTREVIEWSPERCENT = 45;

    /**
     * Maps an R.layout resource ID to the local number above. SparseIntArray keeps its keys sorted
     * and finds them by binary search, so a lookup needs no boxing. The constructor argument is
     * only the initial capacity, and it matches the 45 puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

    static {
        // Filled once when the class is initialised, before any getDataBinder call can read it.
        // Each R.layout value is a distinct resource ID, so no put overwrites another; if two keys
        // ever collided, SparseIntArray.put would keep only the later local number. Example:
        // R.layout.activity_bundling maps to 3, which the switch turns into
        // ActivityBundlingBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_ar_share, LAYOUT_ACTIVITYARSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_ar_watch, LAYOUT_ACTIVITYARWATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_bundling, LAYOUT_ACTIVITYBUNDLING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_customized, LAYOUT_ACTIVITYCUSTOMIZED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_evaluate, LAYOUT_ACTIVITYEVALUATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_evaluate_detail, LAYOUT_ACTIVITYEVALUATEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_face_detector, LAYOUT_ACTIVITYFACEDETECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_goods_detail1, LAYOUT_ACTIVITYGOODSDETAIL1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_goods_reviews, LAYOUT_ACTIVITYGOODSREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_new_user_zone, LAYOUT_ACTIVITYNEWUSERZONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.activity_view_reviews_large_media, LAYOUT_ACTIVITYVIEWREVIEWSLARGEMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_evaluate, LAYOUT_FRAGMENTEVALUATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_goods_reviews, LAYOUT_FRAGMENTGOODSREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_new_user_zone_list, LAYOUT_FRAGMENTNEWUSERZONELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_review_evaluate, LAYOUT_FRAGMENTREVIEWEVALUATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_video_image, LAYOUT_FRAGMENTVIDEOIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_view_review_large_image, LAYOUT_FRAGMENTVIEWREVIEWLARGEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.fragment_view_review_large_video, LAYOUT_FRAGMENTVIEWREVIEWLARGEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_all_benefits_free_gift_dialog, LAYOUT_LAYOUTALLBENEFITSFREEGIFTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_all_benefits_free_shipping_dialog, LAYOUT_LAYOUTALLBENEFITSFREESHIPPINGDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_all_benefits_full_sub_dialog, LAYOUT_LAYOUTALLBENEFITSFULLSUBDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_all_benefits_new_user_zone_dialog, LAYOUT_LAYOUTALLBENEFITSNEWUSERZONEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_all_benefits_specials_dialog, LAYOUT_LAYOUTALLBENEFITSSPECIALSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_base_detail_viewstub, LAYOUT_LAYOUTBASEDETAILVIEWSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_buyers_show_5, LAYOUT_LAYOUTBUYERSSHOW5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_buyers_show_6, LAYOUT_LAYOUTBUYERSSHOW6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_detail_banner_image, LAYOUT_LAYOUTDETAILBANNERIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_detail_banner_video, LAYOUT_LAYOUTDETAILBANNERVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_detail_header, LAYOUT_LAYOUTDETAILHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_detail_label, LAYOUT_LAYOUTDETAILLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_evaluate_detail_header, LAYOUT_LAYOUTEVALUATEDETAILHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_evaluate_filter, LAYOUT_LAYOUTEVALUATEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_face_node_element, LAYOUT_LAYOUTFACENODEELEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_flash_info, LAYOUT_LAYOUTFLASHINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_flash_viewstub, LAYOUT_LAYOUTFLASHVIEWSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_full_give_info, LAYOUT_LAYOUTFULLGIVEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_full_sub_info, LAYOUT_LAYOUTFULLSUBINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_general_info, LAYOUT_LAYOUTGENERALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_goods_detail_header, LAYOUT_LAYOUTGOODSDETAILHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_goods_detail_header_parent, LAYOUT_LAYOUTGOODSDETAILHEADERPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_goods_reviews_header, LAYOUT_LAYOUTGOODSREVIEWSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_post_detail_header, LAYOUT_LAYOUTPOSTDETAILHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.veltavia.goodsdetail.R.layout.layout_reviews_percent, LAYOUT_LAYOUTREVIEWSPERCENT);
    }

    /**
     * Builds the binding for a single root view in four steps: resource ID to local number, a null
     * check on the view's tag, the switch on the local number, then an exact comparison of the tag
     * with the expected string. Returns null only when the local number is 0 or has no case. For a
     * handled layout it either returns a new binding or throws. The component argument is passed
     * unchanged to the binding constructor, and each call creates a new binding object.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown ID, for example a layout of another module, comes back as 0 from
        // SparseIntArray.get and skips straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Local numbers start at 1, so this one comparison separates this module's layouts from
        // all others; everything inside relies on it.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused for the comparison and the error message in the
            // chosen case. A null view would throw NullPointerException here, but only for known
            // layout IDs, since unknown ones never reach this line.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag fails with a RuntimeException, not the null
            // return used for unknown layouts, so the caller can tell the two cases apart.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag with the single string
            // "layout/<layout name>_0" and build that layout's binding class, or throw
            // IllegalArgumentException naming the layout and the tag received. No case falls
            // through, because each ends in a return or a throw.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYARSHARE: {
                // The literal is the receiver of equals, so a tag that is not a String, such as an
                // Integer, just fails the comparison and reaches the exception below instead of a
                // ClassCastException. Example: layoutId R.layout.activity_ar_share gives local
                // number 1, and a tag of exactly "layout/activity_ar_share_0" returns a new
                // ActivityArShareBindingImpl.
                if ("layout/activity_ar_share_0".equals(tag)) {
                    return new ActivityArShareBindingImpl(component, view);
                }
                // Reached when the ID is known but the tag differs, for example a tag of
                // "layout/activity_ar_share_1". String concatenation calls toString on the
                // received tag to build the message.
                throw new IllegalArgumentException("The tag for activity_ar_share is invalid. Received: " + tag);
            }
                // Local number 2. The pattern repeats for every later case, each with its own
                // layout name in the tag, the constructor and the message.
                case  LAYOUT_ACTIVITYARWATCH: {
                if ("layout/activity_ar_watch_0".equals(tag)) {
                    return new ActivityArWatchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ar_watch is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYBUNDLING: {
                if ("layout/activity_bundling_0".equals(tag)) {
                    return new ActivityBundlingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bundling is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYCUSTOMIZED: {
                if ("layout/activity_customized_0".equals(tag)) {
                    return new ActivityCustomizedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_customized is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYEVALUATE: {
                if ("layout/activity_evaluate_0".equals(tag)) {
                    return new ActivityEvaluateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_evaluate is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYEVALUATEDETAIL: {
                if ("layout/activity_evaluate_detail_0".equals(tag)) {
                    return new ActivityEvaluateDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_evaluate_detail is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYFACEDETECTOR: {
                if ("layout/activity_face_detector_0".equals(tag)) {
                    return new ActivityFaceDetectorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_face_detector is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYGOODSDETAIL: {
                if ("layout/activity_goods_detail_0".equals(tag)) {
                    return new ActivityGoodsDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
            }
                // The expected tag here is "layout/activity_goods_detail1_0", not the one for
                // activity_goods_detail at number 8. Swapping the two strings would make both
                // layouts throw on every bind.
                case  LAYOUT_ACTIVITYGOODSDETAIL1: {
                if ("layout/activity_goods_detail1_0".equals(tag)) {
                    return new ActivityGoodsDetail1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_detail1 is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYGOODSREVIEWS: {
                if ("layout/activity_goods_reviews_0".equals(tag)) {
                    return new ActivityGoodsReviewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_reviews is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYNEWUSERZONE: {
                if ("layout/activity_new_user_zone_0".equals(tag)) {
                    return new ActivityNewUserZoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_user_zone is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYPOSTDETAIL: {
                if ("layout/activity_post_detail_0".equals(tag)) {
                    return new ActivityPostDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
            }
                case  LAYOUT_ACTIVITYVIEWREVIEWSLARGEMEDIA: {
                if ("layout/activity_view_reviews_large_media_0".equals(tag)) {
                    return new ActivityViewReviewsLargeMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_view_reviews_large_media is invalid. Received: " + tag);
            }
                // Local number 14, the first fragment layout. The check is identical to the
                // activity cases: only the local number chooses the binding class.
                case  LAYOUT_FRAGMENTEVALUATE: {
                if ("layout/fragment_evaluate_0".equals(tag)) {
                    return new FragmentEvaluateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_evaluate is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTGOODSREVIEWS: {
                if ("layout/fragment_goods_reviews_0".equals(tag)) {
                    return new FragmentGoodsReviewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goods_reviews is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTNEWUSERZONELIST: {
                if ("layout/fragment_new_user_zone_list_0".equals(tag)) {
                    return new FragmentNewUserZoneListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_user_zone_list is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTREVIEWEVALUATE: {
                if ("layout/fragment_review_evaluate_0".equals(tag)) {
                    return new FragmentReviewEvaluateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_review_evaluate is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTVIDEOIMAGE: {
                if ("layout/fragment_video_image_0".equals(tag)) {
                    return new FragmentVideoImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_image is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTVIEWREVIEWLARGEIMAGE: {
                if ("layout/fragment_view_review_large_image_0".equals(tag)) {
                    return new FragmentViewReviewLargeImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_view_review_large_image is invalid. Received: " + tag);
            }
                case  LAYOUT_FRAGMENTVIEWREVIEWLARGEVIDEO: {
                if ("layout/fragment_view_review_large_video_0".equals(tag)) {
                    return new FragmentViewReviewLargeVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_view_review_large_video is invalid. Received: " + tag);
            }
                // Numbers 21 to 25 are the five all_benefits dialog layouts. Each has its own
                // binding class and tag even though their names share a prefix, so a tag for one
                // never satisfies another's case.
                case  LAYOUT_LAYOUTALLBENEFITSFREEGIFTDIALOG: {
                if ("layout/layout_all_benefits_free_gift_dialog_0".equals(tag)) {
                    return new LayoutAllBenefitsFreeGiftDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_all_benefits_free_gift_dialog is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTALLBENEFITSFREESHIPPINGDIALOG: {
                if ("layout/layout_all_benefits_free_shipping_dialog_0".equals(tag)) {
                    return new LayoutAllBenefitsFreeShippingDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_all_benefits_free_shipping_dialog is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTALLBENEFITSFULLSUBDIALOG: {
                if ("layout/layout_all_benefits_full_sub_dialog_0".equals(tag)) {
                    return new LayoutAllBenefitsFullSubDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_all_benefits_full_sub_dialog is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTALLBENEFITSNEWUSERZONEDIALOG: {
                if ("layout/layout_all_benefits_new_user_zone_dialog_0".equals(tag)) {
                    return new LayoutAllBenefitsNewUserZoneDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_all_benefits_new_user_zone_dialog is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTALLBENEFITSSPECIALSDIALOG: {
                if ("layout/layout_all_benefits_specials_dialog_0".equals(tag)) {
                    return new LayoutAllBenefitsSpecialsDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_all_benefits_specials_dialog is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTBASEDETAILVIEWSTUB: {
                if ("layout/layout_base_detail_viewstub_0".equals(tag)) {
                    return new LayoutBaseDetailViewstubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_base_detail_viewstub is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTBUYERSSHOW5: {
                if ("layout/layout_buyers_show_5_0".equals(tag)) {
                    return new LayoutBuyersShow5BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_buyers_show_5 is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTBUYERSSHOW6: {
                if ("layout/layout_buyers_show_6_0".equals(tag)) {
                    return new LayoutBuyersShow6BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_buyers_show_6 is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTDETAILBANNERIMAGE: {
                if ("layout/layout_detail_banner_image_0".equals(tag)) {
                    return new LayoutDetailBannerImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail_banner_image is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTDETAILBANNERVIDEO: {
                if ("layout/layout_detail_banner_video_0".equals(tag)) {
                    return new LayoutDetailBannerVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail_banner_video is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTDETAILHEADER: {
                if ("layout/layout_detail_header_0".equals(tag)) {
                    return new LayoutDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail_header is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTDETAILLABEL: {
                if ("layout/layout_detail_label_0".equals(tag)) {
                    return new LayoutDetailLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail_label is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTEVALUATEDETAILHEADER: {
                if ("layout/layout_evaluate_detail_header_0".equals(tag)) {
                    return new LayoutEvaluateDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_evaluate_detail_header is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTEVALUATEFILTER: {
                if ("layout/layout_evaluate_filter_0".equals(tag)) {
                    return new LayoutEvaluateFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_evaluate_filter is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTFACENODEELEMENT: {
                if ("layout/layout_face_node_element_0".equals(tag)) {
                    return new LayoutFaceNodeElementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_face_node_element is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTFLASHINFO: {
                if ("layout/layout_flash_info_0".equals(tag)) {
                    return new LayoutFlashInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_flash_info is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTFLASHVIEWSTUB: {
                if ("layout/layout_flash_viewstub_0".equals(tag)) {
                    return new LayoutFlashViewstubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_flash_viewstub is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTFULLGIVEINFO: {
                if ("layout/layout_full_give_info_0".equals(tag)) {
                    return new LayoutFullGiveInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_full_give_info is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTFULLSUBINFO: {
                if ("layout/layout_full_sub_info_0".equals(tag)) {
                    return new LayoutFullSubInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_full_sub_info is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTGENERALINFO: {
                if ("layout/layout_general_info_0".equals(tag)) {
                    return new LayoutGeneralInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_general_info is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTGOODSDETAILHEADER: {
                if ("layout/layout_goods_detail_header_0".equals(tag)) {
                    return new LayoutGoodsDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_goods_detail_header is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTGOODSDETAILHEADERPARENT: {
                if ("layout/layout_goods_detail_header_parent_0".equals(tag)) {
                    return new LayoutGoodsDetailHeaderParentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_goods_detail_header_parent is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTGOODSREVIEWSHEADER: {
                if ("layout/layout_goods_reviews_header_0".equals(tag)) {
                    return new LayoutGoodsReviewsHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_goods_reviews_header is invalid. Received: " + tag);
            }
                case  LAYOUT_LAYOUTPOSTDETAILHEADER: {
                if ("layout/layout_post_detail_header_0".equals(tag)) {
                    return new LayoutPostDetailHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_post_detail_header is invalid. Received: " + tag);
            }
                // Last case, local number 45. A layout added to the constants and the lookup table
                // but not to this switch would pass the lookup, find no case, leave the switch and
                // return null.
                case  LAYOUT_LAYOUTREVIEWSPERCENT: {
                if ("layout/layout_reviews_percent_0".equals(tag)) {
                    return new LayoutReviewsPercentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_reviews_percent is invalid. Received: " + tag);
            }
            }
        }
        // Reached for layout IDs not in INTERNAL_LAYOUT_ID_LOOKUP, and for a nonzero local number
        // with no matching case. The null tells the caller this mapper has no binding for the
        // layout.
        return null;
    }

    /**
     * Overload for layouts whose content is several root views. It rejects a null or empty array,
     * and for a known layout ID it requires the first view to have a tag. It contains no switch,
     * so after those checks it returns null whether or not the layout ID is known.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before the lookup so that views[0] below cannot throw
        // ArrayIndexOutOfBoundsException. An empty array returns null even for a known layout ID.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload; 0 means the ID is not one of this
        // module's 45 layouts.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and the other elements are not examined. A null
            // element at index 0 would throw NullPointerException here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same exception and message as the single-view overload, and raised under the
                // same condition: a known layout whose examined root has no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that gets here returns null; only the tag check above can end the call
        // differently.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a root tag string back into its R.layout
     * resource ID. Example: "layout/activity_bundling_0" gives R.layout.activity_bundling, and
     * passing that ID to getDataBinder with a view tagged the same way yields an
     * ActivityBundlingBindingImpl.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap allows a null key, so get(null) would return null rather than throw. This guard
        // returns 0 early, giving the same result as any other unknown tag.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive. "layout/activity_bundling" without the "_0", or a
        // tag from another module, finds nothing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the found Integer. A missing key gives 0, which is never a valid Android
        // resource ID, so callers can read it as "no layout here".
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding property ID into its name using InnerBrLookup. IDs 0 to 6 are known,
     * and any other value, including a negative one, returns null because SparseArray.get yields
     * null for a missing key. Example: 4 returns "reviewData".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Read only. The table is not written after initialisation, so each call returns the same
        // String constant for a given ID.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the mappers of the 18 modules and libraries listed below, so a caller that merges
     * mappers can also resolve their layout and property IDs. The list is rebuilt on each call
     * with fresh mapper instances, so a caller may keep or modify it without affecting later
     * calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 18 matches the number of add calls below, so the list does not grow while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        // The first entry is the data binding library's own base adapters mapper. Callers receive
        // the entries in exactly the order of these add calls.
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
        // Last dependency. Adding another means another add call and, to keep the capacity exact,
        // raising the 18 above.
        result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the names of binding property IDs, indexed by the same numbers convertBrIdToString
     * receives. A nested static class is initialised only on first use, so this table is built on
     * the first name lookup rather than with the outer class.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 7 matches the seven puts, IDs 0 through 6 with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Entry 0 is "_all" and entry 1 is "all"; they are distinct keys and both resolve.
            sKeys.put(0, "_all");
            sKeys.put(1, "all");
            sKeys.put(2, "bagNumber");
            sKeys.put(3, "dialog");
            sKeys.put(4, "reviewData");
            sKeys.put(5, "viewModel");
            // The names are in alphabetical order with consecutive IDs. Any ID used elsewhere for
            // these properties has to agree with this table for convertBrIdToString to return the
            // right name.
            sKeys.put(6, "withPhoto");
        }
    }

    /**
     * Backs getLayoutId by mapping each root tag string to its R.layout resource ID. It holds the
     * same 45 layouts as INTERNAL_LAYOUT_ID_LOOKUP, and its keys equal the strings checked in
     * getDataBinder, so a tag found here passes that check too. Like InnerBrLookup, it is built on
     * first access, during the first getLayoutId call.
     */
    private static class InnerLayoutIdLookup {
        /**
         * String keys because tags are compared as strings; 45 is the initial capacity and the
         * number of entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

        static {
            // Each key is "layout/" plus the layout name plus "_0". The value is the same R.layout
            // constant used as a key in INTERNAL_LAYOUT_ID_LOOKUP. Keeping the constants, these
            // keys and the switch strings in step is what makes the round trip from tag to ID to
            // binding work.
            sKeys.put("layout/activity_ar_share_0", com.veltavia.goodsdetail.R.layout.activity_ar_share);
            sKeys.put("layout/activity_ar_watch_0", com.veltavia.goodsdetail.R.layout.activity_ar_watch);
            sKeys.put("layout/activity_bundling_0", com.veltavia.goodsdetail.R.layout.activity_bundling);
            sKeys.put("layout/activity_customized_0", com.veltavia.goodsdetail.R.layout.activity_customized);
            sKeys.put("layout/activity_evaluate_0", com.veltavia.goodsdetail.R.layout.activity_evaluate);
            sKeys.put("layout/activity_evaluate_detail_0", com.veltavia.goodsdetail.R.layout.activity_evaluate_detail);
            sKeys.put("layout/activity_face_detector_0", com.veltavia.goodsdetail.R.layout.activity_face_detector);
            sKeys.put("layout/activity_goods_detail_0", com.veltavia.goodsdetail.R.layout.activity_goods_detail);
            sKeys.put("layout/activity_goods_detail1_0", com.veltavia.goodsdetail.R.layout.activity_goods_detail1);
            sKeys.put("layout/activity_goods_reviews_0", com.veltavia.goodsdetail.R.layout.activity_goods_reviews);
            sKeys.put("layout/activity_new_user_zone_0", com.veltavia.goodsdetail.R.layout.activity_new_user_zone);
            sKeys.put("layout/activity_post_detail_0", com.veltavia.goodsdetail.R.layout.activity_post_detail);
            sKeys.put("layout/activity_view_reviews_large_media_0", com.veltavia.goodsdetail.R.layout.activity_view_reviews_large_media);
            sKeys.put("layout/fragment_evaluate_0", com.veltavia.goodsdetail.R.layout.fragment_evaluate);
            sKeys.put("layout/fragment_goods_reviews_0", com.veltavia.goodsdetail.R.layout.fragment_goods_reviews);
            sKeys.put("layout/fragment_new_user_zone_list_0", com.veltavia.goodsdetail.R.layout.fragment_new_user_zone_list);
            sKeys.put("layout/fragment_review_evaluate_0", com.veltavia.goodsdetail.R.layout.fragment_review_evaluate);
            sKeys.put("layout/fragment_video_image_0", com.veltavia.goodsdetail.R.layout.fragment_video_image);
            sKeys.put("layout/fragment_view_review_large_image_0", com.veltavia.goodsdetail.R.layout.fragment_view_review_large_image);
            sKeys.put("layout/fragment_view_review_large_video_0", com.veltavia.goodsdetail.R.layout.fragment_view_review_large_video);
            sKeys.put("layout/layout_all_benefits_free_gift_dialog_0", com.veltavia.goodsdetail.R.layout.layout_all_benefits_free_gift_dialog);
            sKeys.put("layout/layout_all_benefits_free_shipping_dialog_0", com.veltavia.goodsdetail.R.layout.layout_all_benefits_free_shipping_dialog);
            sKeys.put("layout/layout_all_benefits_full_sub_dialog_0", com.veltavia.goodsdetail.R.layout.layout_all_benefits_full_sub_dialog);
            sKeys.put("layout/layout_all_benefits_new_user_zone_dialog_0", com.veltavia.goodsdetail.R.layout.layout_all_benefits_new_user_zone_dialog);
            sKeys.put("layout/layout_all_benefits_specials_dialog_0", com.veltavia.goodsdetail.R.layout.layout_all_benefits_specials_dialog);
            sKeys.put("layout/layout_base_detail_viewstub_0", com.veltavia.goodsdetail.R.layout.layout_base_detail_viewstub);
            sKeys.put("layout/layout_buyers_show_5_0", com.veltavia.goodsdetail.R.layout.layout_buyers_show_5);
            sKeys.put("layout/layout_buyers_show_6_0", com.veltavia.goodsdetail.R.layout.layout_buyers_show_6);
            sKeys.put("layout/layout_detail_banner_image_0", com.veltavia.goodsdetail.R.layout.layout_detail_banner_image);
            sKeys.put("layout/layout_detail_banner_video_0", com.veltavia.goodsdetail.R.layout.layout_detail_banner_video);
            sKeys.put("layout/layout_detail_header_0", com.veltavia.goodsdetail.R.layout.layout_detail_header);
            sKeys.put("layout/layout_detail_label_0", com.veltavia.goodsdetail.R.layout.layout_detail_label);
            sKeys.put("layout/layout_evaluate_detail_header_0", com.veltavia.goodsdetail.R.layout.layout_evaluate_detail_header);
            sKeys.put("layout/layout_evaluate_filter_0", com.veltavia.goodsdetail.R.layout.layout_evaluate_filter);
            sKeys.put("layout/layout_face_node_element_0", com.veltavia.goodsdetail.R.layout.layout_face_node_element);
            sKeys.put("layout/layout_flash_info_0", com.veltavia.goodsdetail.R.layout.layout_flash_info);
            sKeys.put("layout/layout_flash_viewstub_0", com.veltavia.goodsdetail.R.layout.layout_flash_viewstub);
            sKeys.put("layout/layout_full_give_info_0", com.veltavia.goodsdetail.R.layout.layout_full_give_info);
            sKeys.put("layout/layout_full_sub_info_0", com.veltavia.goodsdetail.R.layout.layout_full_sub_info);
            sKeys.put("layout/layout_general_info_0", com.veltavia.goodsdetail.R.layout.layout_general_info);
            sKeys.put("layout/layout_goods_detail_header_0", com.veltavia.goodsdetail.R.layout.layout_goods_detail_header);
            sKeys.put("layout/layout_goods_detail_header_parent_0", com.veltavia.goodsdetail.R.layout.layout_goods_detail_header_parent);
            sKeys.put("layout/layout_goods_reviews_header_0", com.veltavia.goodsdetail.R.layout.layout_goods_reviews_header);
            sKeys.put("layout/layout_post_detail_header_0", com.veltavia.goodsdetail.R.layout.layout_post_detail_header);
            // Last entry. A layout in the switch but missing here would still bind when given its
            // ID, but getLayoutId would return 0 for its tag.
            sKeys.put("layout/layout_reviews_percent_0", com.veltavia.goodsdetail.R.layout.layout_reviews_percent);
        }
    }
}
