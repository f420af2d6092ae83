/*
 * Only one request is tracked at a time: the code and listener from the latest
 * doRequestPermissions call are kept in fields. A second request made before the first one answers
 * replaces them, and the earlier answer is then dropped.
 */
package com.ralvonia.xdqdb.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that asks for runtime permissions and reports the outcome of each request code
 * to the listener given with it; permissions already held are granted at once.
 */
public class PermissionSupport extends AppCompatActivity implements PermissionsContract {
    private int requestCode;
    private PermissionListener permissionListener;

    @Override
    public void doRequestPermissions(@NonNull String[] permissions, int requestCode, PermissionListener permissionListener) {
        this.requestCode = requestCode;
        this.permissionListener = permissionListener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionListener.onPermissionsGranted(requestCode);
        } else {
            // Only the permissions not yet held are asked for, and the answer comes back through
            // onRequestPermissionsResult with the same code.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for any other request code, and answers arriving before any request, are
        // ignored.
        if (permissionListener == null || requestCode != this.requestCode) {
            return;
        }
        // An empty result array counts as denied; otherwise every single entry must be granted, so
        // one refusal among several permissions denies the whole request.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionListener.onPermissionsGranted(requestCode);
        } else {
            permissionListener.onPermissionsDenied(requestCode);
        }
    }
}
