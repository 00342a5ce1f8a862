// Stand-in for XXPermissions (library not served): asks the host activity for runtime permissions through
// a headless androidx Fragment (ActivityResultContracts.RequestMultiplePermissions) and reports what was
// granted and denied. Storage permissions follow the platform: READ_MEDIA_* (Android 13) are asked as
// READ_EXTERNAL_STORAGE before Android 13, and WRITE_EXTERNAL_STORAGE, which gives nothing from Android 11
// (scoped storage) on, counts as granted there.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /** Asks for the permissions not yet granted, then answers callback. */
    public void request(OnPermissionCallback callback) {
        // Unlike XXPermissions, which in debug builds throws for an empty request or for
        // permissions missing from the manifest, this stub checks neither: an empty list goes
        // straight to onGranted(empty list, true).
        List<String> permissions = new ArrayList<>(mPermissions);
        if (getDenied(mActivity, permissions).isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        if (!(mActivity instanceof FragmentActivity) || mActivity.isFinishing() || mActivity.isDestroyed()) {
            deliver(mActivity, permissions, callback);
            return;
        }
        PermissionFragment.start((FragmentActivity) mActivity, permissions, callback);
    }

    /** Answers callback from what is granted now. */
    static void deliver(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        List<String> denied = getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, isPermanentDenied(activity, denied));
    }

    /** The permissions of the list not granted. */
    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether some permission of the list is refused and the system will not ask for it again. */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            String asked = platformName(permission);
            if (asked != null && !isGranted(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked)) {
                return true;
            }
        }
        return false;
    }

    static boolean isGranted(Context context, String permission) {
        String asked = platformName(permission);
        return asked == null
                || ContextCompat.checkSelfPermission(context, asked) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permission the running platform asks for permission, null when it has nothing to ask. */
    static String platformName(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (Permission.WRITE_EXTERNAL_STORAGE.equals(permission) && sdk >= Build.VERSION_CODES.R) {
            return null;
        }
        if ((Permission.READ_MEDIA_IMAGES.equals(permission) || Permission.READ_MEDIA_VIDEO.equals(permission)
                || Permission.READ_MEDIA_AUDIO.equals(permission)) && sdk < Build.VERSION_CODES.TIRAMISU) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    /** Asks once, answers, and takes itself away. */
    public static final class PermissionFragment extends Fragment {

        private static final String KEY_PERMISSIONS = "permissions";
        private static final String KEY_ASKED = "asked";

        private OnPermissionCallback mCallback;
        private ActivityResultLauncher<String[]> mLauncher;
        private boolean mAsked;

        static void start(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
            PermissionFragment fragment = new PermissionFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(KEY_PERMISSIONS, new ArrayList<>(permissions));
            fragment.setArguments(args);
            fragment.mCallback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mAsked = savedInstanceState != null && savedInstanceState.getBoolean(KEY_ASKED);
            mLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> finish());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mAsked) {
                return;
            }
            mAsked = true;
            if (mCallback == null) {
                remove();
                return;
            }
            Set<String> asked = new LinkedHashSet<>();
            for (String permission : getDenied(requireActivity(), permissions())) {
                String name = platformName(permission);
                if (name != null) {
                    asked.add(name);
                }
            }
            mLauncher.launch(asked.toArray(new String[0]));
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putBoolean(KEY_ASKED, mAsked);
        }

        private List<String> permissions() {
            ArrayList<String> permissions = requireArguments().getStringArrayList(KEY_PERMISSIONS);
            return permissions == null ? new ArrayList<>() : permissions;
        }

        private void finish() {
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            Activity activity = getActivity();
            remove();
            if (callback != null && activity != null) {
                deliver(activity, permissions(), callback);
            }
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
