/*
 * Custom parameter keys that AppsflyerManager puts into event maps alongside the SDK's af_
 * prefixed keys.
 */
package com.veltavia.coreres.appsflyer;

public interface AppEventParameterName {
    String VISIT_PAGE = "visit_page";
    String CONTENT_FROM = "content_from";
    String TAB_NAME = "tab_name";
    String IS_SWITCHED = "is_switched";

    String IS_SIGNED_UP = "is_signed_up";
    String UID = "uid";
    String ENTER_FROM = "enter_from";
    String COUNTRY = "country";
}
