/*
 * Custom parameter keys for App Events bundles, which FbAppEventsLogger puts beside the SDK's own
 * parameter constants.
 */
package com.veltavia.coreres.fbtrack;

public interface FbAppEventParameterName {
    String ENTER_FROM = "enter_from";
    String VISIT_PAGE = "visit_page";
    String TAB_NAME = "tab_name";
    String CONTENT_FROM = "content_from";

    String IS_SWITCHED = "is_switched";
    String IS_SIGNED_UP = "is_signed_up";
    String COUNTRY = "country";
    String UID = "uid";

    String PRICE = "fb_price";
}
