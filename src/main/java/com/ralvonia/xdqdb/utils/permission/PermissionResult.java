package com.ralvonia.xdqdb.utils.permission;

/**
 * Outcome of a PermissionReq: all permissions granted, or at least one denied.
 */
public interface PermissionResult {
    void onGranted();

    void onDenied();
}
