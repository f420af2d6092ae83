/*
 * Requests a set of runtime permissions and reports the outcome to a listener, passing back the
 * same request code.
 */
package evderel.webview;

import android.support.annotation.NonNull;

public interface PermissionsContract {
    void doRequestPermissions(@NonNull String[] permissions, int requestCode, PermissionListener listener);

    interface PermissionListener {

        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);
    }
}
