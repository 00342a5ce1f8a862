/*
 * Maps this module's layout resource ids, binding tag strings and binding-variable ids to one
 * another, so the androidx data binding runtime can build a typed binding object for an inflated
 * view. A layout id is first turned into a small internal number through a static sparse table. A
 * switch on that number then checks the root view's tag against the one string expected for that
 * layout, and only then constructs the matching binding class. getLayoutId goes the other way,
 * from tag string to layout id, convertBrIdToString names the three variable ids, and
 * collectDependencies returns mappers for other packages. Every lookup table is filled once in a
 * static initializer and only read afterwards.
 */
package com.veltavia.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.databinding.ActivityAccountSettingBindingImpl;
import com.veltavia.mine.databinding.ActivityAddressUpdateBindingImpl;
import com.veltavia.mine.databinding.ActivityBioBindingImpl;
import com.veltavia.mine.databinding.ActivityBirthdayGiftBindingImpl;
import com.veltavia.mine.databinding.ActivityChangePasswordBindingImpl;
import com.veltavia.mine.databinding.ActivityChoiceRegionBindingImpl;
import com.veltavia.mine.databinding.ActivityCollectBindingImpl;
import com.veltavia.mine.databinding.ActivityCommunityBindingImpl;
import com.veltavia.mine.databinding.ActivityCouponsItemBindingImpl;
import com.veltavia.mine.databinding.ActivityCouponsListBindingImpl;
import com.veltavia.mine.databinding.ActivityCreditCardBindingImpl;
import com.veltavia.mine.databinding.ActivityCurrencyBindingImpl;
import com.veltavia.mine.databinding.ActivityFeedbackBindingImpl;
import com.veltavia.mine.databinding.ActivityGrowthPointsBindingImpl;
import com.veltavia.mine.databinding.ActivityLanguageBindingImpl;
import com.veltavia.mine.databinding.ActivityMemberBindingImpl;
import com.veltavia.mine.databinding.ActivityMessageBindingImpl;
import com.veltavia.mine.databinding.ActivityNicknameBindingImpl;
import com.veltavia.mine.databinding.ActivityRecentlyViewedBindingImpl;
import com.veltavia.mine.databinding.ActivitySettingBindingImpl;
import com.veltavia.mine.databinding.ActivityShippingAddressAddBindingImpl;
import com.veltavia.mine.databinding.ActivityShippingAddressMangerBindingImpl;
import com.veltavia.mine.databinding.ActivityShippingAddressUpdateBindingImpl;
import com.veltavia.mine.databinding.ActivityUnregisterBindingImpl;
import com.veltavia.mine.databinding.ActivityUnregisterStatusBindingImpl;
import com.veltavia.mine.databinding.ActivityWalletBindingImpl;
import com.veltavia.mine.databinding.FragmentCouponsBindingImpl;
import com.veltavia.mine.databinding.FragmentGiftListBindingImpl;
import com.veltavia.mine.databinding.FragmentMine1BindingImpl;
import com.veltavia.mine.databinding.LayoutChoiceRegionHeaderBindingImpl;
import com.veltavia.mine.databinding.LayoutGiftCouponItemBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberBirthdayRightsBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberCareDayBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberShippingCouponsBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberVipDayBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberVipServiceBindingImpl;
import com.veltavia.mine.databinding.LayoutMemberWalletViewBindingImpl;
import com.veltavia.mine.databinding.LayoutMineHeaderBindingImpl;
import com.veltavia.mine.databinding.LayoutUnregisterFailBindingImpl;
import com.veltavia.mine.databinding.LayoutUnregisterSuccessBindingImpl;
import com.veltavia.mine.databinding.LayoutWalletBalanceHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, so all instances behave
 * alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run from 1 to 41, one per layout, in alphabetical order of layout name.
   * What matters is only that they are distinct and above zero, because zero is what the lookup
   * table returns for an unknown layout id. Mapping a further layout takes a new constant, a put
   * in the static block, a case in getDataBinder and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 1;

  private static final int LAYOUT_ACTIVITYADDRESSUPDATE = 2;

  private static final int LAYOUT_ACTIVITYBIO = 3;

  private static final int LAYOUT_ACTIVITYBIRTHDAYGIFT = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYCHOICEREGION = 6;

  private static final int LAYOUT_ACTIVITYCOLLECT = 7;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 8;

  private static final int LAYOUT_ACTIVITYCOUPONSITEM = 9;

  private static final int LAYOUT_ACTIVITYCOUPONSLIST = 10;

  private static final int LAYOUT_ACTIVITYCREDITCARD = 11;

  private static final int LAYOUT_ACTIVITYCURRENCY = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYGROWTHPOINTS = 14;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 15;

  private static final int LAYOUT_ACTIVITYMEMBER = 16;

  private static final int LAYOUT_ACTIVITYMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYNICKNAME = 18;

  private static final int LAYOUT_ACTIVITYRECENTLYVIEWED = 19;

  private static final int LAYOUT_ACTIVITYSETTING = 20;

  private static final int LAYOUT_ACTIVITYSHIPPINGADDRESSADD = 21;

  private static final int LAYOUT_ACTIVITYSHIPPINGADDRESSMANGER = 22;

  private static final int LAYOUT_ACTIVITYSHIPPINGADDRESSUPDATE = 23;

  private static final int LAYOUT_ACTIVITYUNREGISTER = 24;

  private static final int LAYOUT_ACTIVITYUNREGISTERSTATUS = 25;

  private static final int LAYOUT_ACTIVITYWALLET = 26;

  private static final int LAYOUT_FRAGMENTCOUPONS = 27;

  private static final int LAYOUT_FRAGMENTGIFTLIST = 28;

  private static final int LAYOUT_FRAGMENTMINE1 = 29;

  private static final int LAYOUT_LAYOUTCHOICEREGIONHEADER = 30;

  private static final int LAYOUT_LAYOUTGIFTCOUPONITEM = 31;

  private static final int LAYOUT_LAYOUTMEMBERBIRTHDAYRIGHTS = 32;

  private static final int LAYOUT_LAYOUTMEMBERCAREDAY = 33;

  private static final int LAYOUT_LAYOUTMEMBERSHIPPINGCOUPONS = 34;

  private static final int LAYOUT_LAYOUTMEMBERVIPDAY = 35;

  private static final int LAYOUT_LAYOUTMEMBERVIPSERVICE = 36;

  private static final int LAYOUT_LAYOUTMEMBERWALLETVIEW = 37;

  private static final int LAYOUT_LAYOUTMINEHEADER = 38;

  private static final int LAYOUT_LAYOUTUNREGISTERFAIL = 39;

  private static final int LAYOUT_LAYOUTUNREGISTERSUCCESS = 40;

  /**
   * This is the highest internal number, and it equals the size 41 used for both capacity hints,
   * so those hints stay exact only if they are raised along with it.
   */
  private static final int LAYOUT_LAYOUTWALLETBALANCEHEADER = 41;

  /**
   * Keyed by R.layout resource id, with the internal number as the value. SparseIntArray keeps its
   * keys sorted and finds them by binary search, and get on a missing key returns 0, which
   * getDataBinder reads as a layout this module does not own. The capacity of 41 matches the
   * number of puts, so the arrays are not grown while the class is set up.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Runs once when the class is initialized, before any method can read the table. The order of
    // the puts does not matter because SparseIntArray sorts by key. Example:
    // R.layout.activity_account_setting is stored with the value 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_update, LAYOUT_ACTIVITYADDRESSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bio, LAYOUT_ACTIVITYBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_birthday_gift, LAYOUT_ACTIVITYBIRTHDAYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_region, LAYOUT_ACTIVITYCHOICEREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons_item, LAYOUT_ACTIVITYCOUPONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons_list, LAYOUT_ACTIVITYCOUPONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card, LAYOUT_ACTIVITYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_growth_points, LAYOUT_ACTIVITYGROWTHPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_viewed, LAYOUT_ACTIVITYRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_address_add, LAYOUT_ACTIVITYSHIPPINGADDRESSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_address_manger, LAYOUT_ACTIVITYSHIPPINGADDRESSMANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_address_update, LAYOUT_ACTIVITYSHIPPINGADDRESSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregister, LAYOUT_ACTIVITYUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregister_status, LAYOUT_ACTIVITYUNREGISTERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupons, LAYOUT_FRAGMENTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_list, LAYOUT_FRAGMENTGIFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine1, LAYOUT_FRAGMENTMINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choice_region_header, LAYOUT_LAYOUTCHOICEREGIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_coupon_item, LAYOUT_LAYOUTGIFTCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_birthday_rights, LAYOUT_LAYOUTMEMBERBIRTHDAYRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_care_day, LAYOUT_LAYOUTMEMBERCAREDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_shipping_coupons, LAYOUT_LAYOUTMEMBERSHIPPINGCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_vip_day, LAYOUT_LAYOUTMEMBERVIPDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_vip_service, LAYOUT_LAYOUTMEMBERVIPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_member_wallet_view, LAYOUT_LAYOUTMEMBERWALLETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_header, LAYOUT_LAYOUTMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unregister_fail, LAYOUT_LAYOUTUNREGISTERFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unregister_success, LAYOUT_LAYOUTUNREGISTERSUCCESS);
    // Last of 41 entries. The same 41 layouts appear as values in InnerLayoutIdLookup, so every
    // layout reachable here also has a tag that getLayoutId resolves.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_balance_header, LAYOUT_LAYOUTWALLETBALANCEHEADER);
  }

  /**
   * Builds the binding for a single inflated root view. The view's tag must already be set and
   * must equal the one string expected for the layout, and the binding constructor then receives
   * the component and view as given. Returns null when layoutId is not one of this module's
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module, or any unknown value, yields 0 here. Example:
    // R.layout.activity_bio yields 3, which is LAYOUT_ACTIVITYBIO.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For 0 the whole body is skipped, so a foreign layout never has its tag read and falls
    // through to the null return. The tag check applies only to layouts this module owns.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. A non-String tag passes the null check but fails every
      // equals test below and ends in that case's IllegalArgumentException.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws before the switch, so the per-layout messages below are reached
        // only for a tag that is present but different.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The lookup stores only the values 1 to 41, and each has a case
      // that either returns or throws, so control leaves the switch only through one of those
      // cases.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTSETTING: {
          // The comparison is exact and case-sensitive, and the _0 suffix is part of the expected
          // text. Example: a view tagged layout/activity_account_setting_0 gets an
          // ActivityAccountSettingBindingImpl, while text differing in even one character falls
          // through to the exception.
          if ("layout/activity_account_setting_0".equals(tag)) {
            return new ActivityAccountSettingBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag's string form. That
          // separates a root tag that does not match from a tag that is missing, which already
          // threw above.
          throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSUPDATE: {
          if ("layout/activity_address_update_0".equals(tag)) {
            return new ActivityAddressUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIO: {
          // Worked path: layoutId R.layout.activity_bio gives 3, the tag must be exactly
          // layout/activity_bio_0, and the result is a new ActivityBioBindingImpl. Each call
          // constructs a fresh instance and nothing is cached.
          if ("layout/activity_bio_0".equals(tag)) {
            return new ActivityBioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTHDAYGIFT: {
          if ("layout/activity_birthday_gift_0".equals(tag)) {
            return new ActivityBirthdayGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOICEREGION: {
          if ("layout/activity_choice_region_0".equals(tag)) {
            return new ActivityChoiceRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choice_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITY: {
          if ("layout/activity_community_0".equals(tag)) {
            return new ActivityCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONSITEM: {
          if ("layout/activity_coupons_item_0".equals(tag)) {
            return new ActivityCouponsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONSLIST: {
          if ("layout/activity_coupons_list_0".equals(tag)) {
            return new ActivityCouponsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITCARD: {
          if ("layout/activity_credit_card_0".equals(tag)) {
            return new ActivityCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROWTHPOINTS: {
          if ("layout/activity_growth_points_0".equals(tag)) {
            return new ActivityGrowthPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_growth_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBER: {
          if ("layout/activity_member_0".equals(tag)) {
            return new ActivityMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICKNAME: {
          if ("layout/activity_nickname_0".equals(tag)) {
            return new ActivityNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYVIEWED: {
          if ("layout/activity_recently_viewed_0".equals(tag)) {
            return new ActivityRecentlyViewedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_viewed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPPINGADDRESSADD: {
          if ("layout/activity_shipping_address_add_0".equals(tag)) {
            return new ActivityShippingAddressAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipping_address_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPPINGADDRESSMANGER: {
          // The tag text, the class name and the resource name all use the spelling manger, so
          // they must be changed together or this check will reject a valid view.
          if ("layout/activity_shipping_address_manger_0".equals(tag)) {
            return new ActivityShippingAddressMangerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipping_address_manger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHIPPINGADDRESSUPDATE: {
          if ("layout/activity_shipping_address_update_0".equals(tag)) {
            return new ActivityShippingAddressUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shipping_address_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTER: {
          if ("layout/activity_unregister_0".equals(tag)) {
            return new ActivityUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTERSTATUS: {
          if ("layout/activity_unregister_status_0".equals(tag)) {
            return new ActivityUnregisterStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same single-view, tag-or-throw path as the activity layouts
        // above, and nothing in this mapper treats them differently.
        case  LAYOUT_FRAGMENTCOUPONS: {
          if ("layout/fragment_coupons_0".equals(tag)) {
            return new FragmentCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTLIST: {
          if ("layout/fragment_gift_list_0".equals(tag)) {
            return new FragmentGiftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE1: {
          // The tag keeps the digit from the resource name fragment_mine1 before the _0 suffix.
          if ("layout/fragment_mine1_0".equals(tag)) {
            return new FragmentMine1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOICEREGIONHEADER: {
          if ("layout/layout_choice_region_header_0".equals(tag)) {
            return new LayoutChoiceRegionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choice_region_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGIFTCOUPONITEM: {
          if ("layout/layout_gift_coupon_item_0".equals(tag)) {
            return new LayoutGiftCouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gift_coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERBIRTHDAYRIGHTS: {
          if ("layout/layout_member_birthday_rights_0".equals(tag)) {
            return new LayoutMemberBirthdayRightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_birthday_rights is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERCAREDAY: {
          if ("layout/layout_member_care_day_0".equals(tag)) {
            return new LayoutMemberCareDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_care_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERSHIPPINGCOUPONS: {
          if ("layout/layout_member_shipping_coupons_0".equals(tag)) {
            return new LayoutMemberShippingCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_shipping_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERVIPDAY: {
          if ("layout/layout_member_vip_day_0".equals(tag)) {
            return new LayoutMemberVipDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_vip_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERVIPSERVICE: {
          if ("layout/layout_member_vip_service_0".equals(tag)) {
            return new LayoutMemberVipServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_vip_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEMBERWALLETVIEW: {
          if ("layout/layout_member_wallet_view_0".equals(tag)) {
            return new LayoutMemberWalletViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_wallet_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEHEADER: {
          if ("layout/layout_mine_header_0".equals(tag)) {
            return new LayoutMineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNREGISTERFAIL: {
          if ("layout/layout_unregister_fail_0".equals(tag)) {
            return new LayoutUnregisterFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unregister_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNREGISTERSUCCESS: {
          if ("layout/layout_unregister_success_0".equals(tag)) {
            return new LayoutUnregisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unregister_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWALLETBALANCEHEADER: {
          // Internal number 41, the last case. A number stored in the lookup without its own case
          // here would leave the switch unmatched and reach the null return, even though its
          // layout is owned.
          if ("layout/layout_wallet_balance_header_0".equals(tag)) {
            return new LayoutWalletBalanceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wallet_balance_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every matched case returns or throws. Null tells
    // the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Handles a layout inflated into several root views. It returns null for null or empty input and
   * throws when the first view of an owned layout has no tag. In every other case it returns null,
   * because no layout of this module is matched on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns before views[0] is touched, so the indexing below cannot
    // go out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means a foreign layout and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for foreign layouts and for owned layouts whose first view has a tag, so
    // callers get no binding from this path.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a tag string into the R.layout id of one of
   * this module's layouts. Example: layout/activity_bio_0 returns R.layout.activity_bio, which
   * INTERNAL_LAYOUT_ID_LOOKUP then maps to 3.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. An unknown tag also returns 0, so callers see
    // a single not-found value.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The map is therefore
    // built on the first call of this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because converting a null Integer to int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only 0, 1 and 2 are known, and any other id gets null
   * back from the SparseArray rather than an exception. Example: 2 gives viewModel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here initializes InnerBrLookup on demand.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with new mapper instances on every call. The capacity of 20 equals the
   * number of add calls below, so the list never grows. qmui's mapper is not named: qmui is no
   * dependency of this module, and the app-level mapper adds every compiled package's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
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
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table for convertBrIdToString in a nested class, so the table is built
   * only when that method first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the number of puts below, and the keys are the small ids 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Each id is put once. Putting an existing key again would overwrite its name, so the ids
      // must stay distinct.
      sKeys.put(0, "_all");
      sKeys.put(1, "bagNumber");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, also built lazily on first use. Its 41 keys are exactly
   * the strings tested in getDataBinder's cases, which keeps the two directions consistent.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 41 becomes 64 buckets
     * with a resize threshold of 48, so all 41 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Keys are full tag strings, including the layout/ prefix and the _0 suffix, so a tag
      // without them finds no entry and getLayoutId returns 0. The fully qualified R is the same
      // class as the R used in the outer static block, because both are in this class's package.
      sKeys.put("layout/activity_account_setting_0", com.veltavia.mine.R.layout.activity_account_setting);
      sKeys.put("layout/activity_address_update_0", com.veltavia.mine.R.layout.activity_address_update);
      sKeys.put("layout/activity_bio_0", com.veltavia.mine.R.layout.activity_bio);
      sKeys.put("layout/activity_birthday_gift_0", com.veltavia.mine.R.layout.activity_birthday_gift);
      sKeys.put("layout/activity_change_password_0", com.veltavia.mine.R.layout.activity_change_password);
      sKeys.put("layout/activity_choice_region_0", com.veltavia.mine.R.layout.activity_choice_region);
      sKeys.put("layout/activity_collect_0", com.veltavia.mine.R.layout.activity_collect);
      sKeys.put("layout/activity_community_0", com.veltavia.mine.R.layout.activity_community);
      sKeys.put("layout/activity_coupons_item_0", com.veltavia.mine.R.layout.activity_coupons_item);
      sKeys.put("layout/activity_coupons_list_0", com.veltavia.mine.R.layout.activity_coupons_list);
      sKeys.put("layout/activity_credit_card_0", com.veltavia.mine.R.layout.activity_credit_card);
      sKeys.put("layout/activity_currency_0", com.veltavia.mine.R.layout.activity_currency);
      sKeys.put("layout/activity_feedback_0", com.veltavia.mine.R.layout.activity_feedback);
      sKeys.put("layout/activity_growth_points_0", com.veltavia.mine.R.layout.activity_growth_points);
      sKeys.put("layout/activity_language_0", com.veltavia.mine.R.layout.activity_language);
      sKeys.put("layout/activity_member_0", com.veltavia.mine.R.layout.activity_member);
      sKeys.put("layout/activity_message_0", com.veltavia.mine.R.layout.activity_message);
      sKeys.put("layout/activity_nickname_0", com.veltavia.mine.R.layout.activity_nickname);
      sKeys.put("layout/activity_recently_viewed_0", com.veltavia.mine.R.layout.activity_recently_viewed);
      sKeys.put("layout/activity_setting_0", com.veltavia.mine.R.layout.activity_setting);
      sKeys.put("layout/activity_shipping_address_add_0", com.veltavia.mine.R.layout.activity_shipping_address_add);
      sKeys.put("layout/activity_shipping_address_manger_0", com.veltavia.mine.R.layout.activity_shipping_address_manger);
      sKeys.put("layout/activity_shipping_address_update_0", com.veltavia.mine.R.layout.activity_shipping_address_update);
      sKeys.put("layout/activity_unregister_0", com.veltavia.mine.R.layout.activity_unregister);
      sKeys.put("layout/activity_unregister_status_0", com.veltavia.mine.R.layout.activity_unregister_status);
      sKeys.put("layout/activity_wallet_0", com.veltavia.mine.R.layout.activity_wallet);
      sKeys.put("layout/fragment_coupons_0", com.veltavia.mine.R.layout.fragment_coupons);
      sKeys.put("layout/fragment_gift_list_0", com.veltavia.mine.R.layout.fragment_gift_list);
      sKeys.put("layout/fragment_mine1_0", com.veltavia.mine.R.layout.fragment_mine1);
      sKeys.put("layout/layout_choice_region_header_0", com.veltavia.mine.R.layout.layout_choice_region_header);
      sKeys.put("layout/layout_gift_coupon_item_0", com.veltavia.mine.R.layout.layout_gift_coupon_item);
      sKeys.put("layout/layout_member_birthday_rights_0", com.veltavia.mine.R.layout.layout_member_birthday_rights);
      sKeys.put("layout/layout_member_care_day_0", com.veltavia.mine.R.layout.layout_member_care_day);
      sKeys.put("layout/layout_member_shipping_coupons_0", com.veltavia.mine.R.layout.layout_member_shipping_coupons);
      sKeys.put("layout/layout_member_vip_day_0", com.veltavia.mine.R.layout.layout_member_vip_day);
      sKeys.put("layout/layout_member_vip_service_0", com.veltavia.mine.R.layout.layout_member_vip_service);
      sKeys.put("layout/layout_member_wallet_view_0", com.veltavia.mine.R.layout.layout_member_wallet_view);
      sKeys.put("layout/layout_mine_header_0", com.veltavia.mine.R.layout.layout_mine_header);
      sKeys.put("layout/layout_unregister_fail_0", com.veltavia.mine.R.layout.layout_unregister_fail);
      sKeys.put("layout/layout_unregister_success_0", com.veltavia.mine.R.layout.layout_unregister_success);
      // Last entry. A new layout needs its tag here as well as in the switch, or getLayoutId would
      // return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/layout_wallet_balance_header_0", com.veltavia.mine.R.layout.layout_wallet_balance_header);
    }
  }
}
