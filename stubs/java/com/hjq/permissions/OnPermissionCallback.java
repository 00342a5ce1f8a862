// Stand-in for XXPermissions' OnPermissionCallback (library not served): the answer to a request.
// onGranted gets the permissions granted (allGranted: every one asked); onDenied the ones refused
// (doNotAskAgain: the system will not ask again for some of them).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
