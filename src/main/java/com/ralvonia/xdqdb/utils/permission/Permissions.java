package com.ralvonia.xdqdb.utils.permission;

import android.Manifest;

/**
 * Permission groups asked for by PermissionReq.
 */
public class Permissions {
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};
}
