/*
 * Contract for a component that requests permissions and reports the result for each request code
 * to a listener.
 */
package com.ralvonia.xdqdb.permission;

import android.support.annotation.NonNull;

public interface PermissionsContract {
    interface PermissionListener {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);
    }
    void doRequestPermissions(@NonNull String[] permissions, int requestCode, PermissionListener permissionListener);
}
