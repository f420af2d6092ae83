/*
 * A request is built by calling with(), then permissions() and result(), and request() checks each
 * permission against the activity. If every permission is already granted, or the list is empty,
 * onGranted runs at once and no fragment is created. Otherwise a RequestFragment carrying the same
 * result callback is added to the activity and asks only for the missing permissions. The fragment
 * turns the answer into one onGranted or onDenied call and then removes itself.
 */
package com.ralvonia.xdqdb.utils.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent runtime-permission request. Permissions already held are granted at once; the others are
 * asked for through a headless fragment added to the activity, which receives the system's answer
 * itself and removes itself afterwards.
 */
public class PermissionReq {
    private static final String TAG = "PermissionReq";
    private static final int REQUEST_CODE = 1;

    private final FragmentActivity activity;
    /**
     * Empty by default, so calling request() without permissions() reports granted immediately.
     */
    private String[] permissions = new String[0];
    private PermissionResult result;

    private PermissionReq(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionReq with(FragmentActivity activity) {
        return new PermissionReq(activity);
    }

    public PermissionReq permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        this.result = result;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (result != null) {
                result.onGranted();
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        // commitNow attaches the fragment synchronously, and Fragment.requestPermissions throws
        // when the fragment is not attached, so this step must come before the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * Headless fragment that receives the permission answer for one request.
     */
    public static class RequestFragment extends Fragment {
        private PermissionResult result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, which can arrive when the request is interrupted, counts as
            // denied; otherwise a single non-granted entry denies the whole request, e.g.
            // {GRANTED, DENIED} gives onDenied.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (getFragmentManager() != null) {
                // commitAllowingStateLoss lets the removal go through even if the activity's state
                // was already saved when the answer arrives.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (result != null) {
                if (granted) {
                    result.onGranted();
                } else {
                    result.onDenied();
                }
            }
        }
    }
}
