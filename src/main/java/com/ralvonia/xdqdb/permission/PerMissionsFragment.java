/*
 * Base fragment that asks for a set of runtime permissions and reports the outcome through two
 * overridable callbacks. requestPermission stores the request code in a field, then either calls
 * permissionSuccess at once when everything is already granted or asks the system for the missing
 * permissions. The system's answer comes back in onRequestPermissionsResult, which compares it
 * against that same stored code. If every result is a grant, it calls permissionSuccess; otherwise
 * it calls permissionFail. By default, permissionFail shows a dialog that can open the system
 * settings screen.
 */
package com.ralvonia.xdqdb.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PerMissionsFragment  extends Fragment{
    /**
     * Holds only the code of the most recent request, so a result arriving for an earlier code no
     * longer matches and is silently ignored.
     */
    private int REQUEST_CODE_PERMISSION = 2;

    /**
     * description: 申请权限，已全部授予则直接回调成功，否则请求被拒绝的权限
     */
    protected void requestPermission(String[] permission, int code) {
        // Must be stored before the check, because both the immediate success path and the later
        // system callback use this field.
        REQUEST_CODE_PERMISSION = code;
        if (myCheckPermissions(permission)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermiss = getDeniedPermissions(permission);
            // Only the permissions collected by getDeniedPermissions are requested, not the whole
            // input array.
            ActivityCompat.requestPermissions(getActivity(), needPermiss.toArray(new String[needPermiss.size()]),
                    REQUEST_CODE_PERMISSION);
        }

    }


    /**
     * description:检查权限是否已全部授予
     */
    private boolean myCheckPermissions(String[] permission) {

        // Below Android M, permissions are granted at install time, so the loop is skipped and the
        // method always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String aPermission : permission) {
                if (ContextCompat.checkSelfPermission(getActivity(), aPermission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * description:获取权限集中被拒绝的权限
     */
    private List<String> getDeniedPermissions(String[] permission) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String aPermission : permission) {
            // A permission is added if it is denied, or if the platform says a rationale should be
            // shown for it.
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(getActivity(),
                    aPermission)||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), aPermission)) {
                needRequestPermissionList.add(aPermission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A mismatched code means the result belongs to some other request, so neither callback
        // fires.
        if (REQUEST_CODE_PERMISSION == requestCode) {
            if (isVerifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * description:检查授权结果是否全部通过
     */
    private boolean isVerifyPermissions(int[] grantResults) {
        // An empty results array means the request was interrupted, so nothing was granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * description:显示弹框tip
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("授权失败提示信息")
                .setMessage("因缺少必要权限，该功能暂时无法使用。\n如果需要，请前往设置中心确认授权。")
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the dialog does nothing further, so the feature simply stays
                        // unavailable.
                        dialog.cancel();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button leaves the app for the settings screen, where the
                        // user can grant the permission by hand.
                        toSettings();
                    }
                })
                .show();

    }

    /**
     * description:权限通过后执行方法
     */
    protected void permissionSuccess(int requestCode) {

    }

    /**
     * description:权限拒绝后执行方法
     */
    protected void permissionFail(int requestCode) {
        // Subclasses that override this method and do not call super will not show the tip dialog.
        showTipsDialog();

    }
    /**
     * description:跳转到设置页
     */
    private void toSettings() {
        // Opens the general settings screen, not this app's own details page.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }
}
