/* Stand-in for the XXPermissions library (com.hjq.permissions): only what this app calls. */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions. A request asks the system through a headless Fragment
 * added to the FragmentActivity that the Context is; call it on the main thread.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Calls onGranted(all, true) at once when everything is granted already; otherwise asks the system. */
    public void request(OnPermissionCallback callback) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(context, permission);
        }
        if (all) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions")
                .commitNowAllowingStateLoss();
    }

    /** Headless fragment: asks once when created, reports the answer, then removes itself. */
    @SuppressWarnings("deprecation")
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 1025;

        String[] permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested,
                                               @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < requested.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(requested[i]);
                } else {
                    denied.add(requested[i]);
                    never |= !shouldShowRequestPermissionRationale(requested[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
            }
        }
    }
}
