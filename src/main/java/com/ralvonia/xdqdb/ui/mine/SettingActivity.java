/*
 * Settings screen that shows the app version and the current cache size, and offers cache
 * clearing, an upgrade check and logout. Views are bound in onCreate before the labels are filled.
 * The shared onClick routes back, clear-cache and logout taps, and both clearing and logout wait
 * for a confirmation dialog. After a successful clear, the cache label is recomputed from
 * DataCleanHelper. Logout wipes the SharedHelper store, closes every activity tracked by
 * AppManager and opens LoginActivity.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.AppManager;
import com.ralvonia.xdqdb.utils.DataCleanHelper;
import com.ralvonia.xdqdb.utils.OSUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvVersions)
    TextView tvVsersions;
    @BindView(R.id.toolbar_Title)
    TextView tvTitle;
    @BindView(R.id.toolbar_Back)
    RelativeLayout rlBack;

    private static final int CLEAN_CACHE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitry_setting);

        // Must run after setContentView and before any bound field is used, because setToolbar and
        // the two setText calls below read the injected views.
        ButterKnife.bind(this);

        setToolbar();

        tvVsersions.setText(OSUtils.getAPPVersion(this));
        // The size string is computed once here and changes again only after toCleanCache
        // succeeds.
        tvCache.setText(DataCleanHelper.getTotalCacheSize(SettingActivity.this));

    }

    private void setToolbar() {
        tvTitle.setText("设置中心");
        rlBack.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves three view ids, and the switch on v.getId() picks the action.
     */
    @OnClick({R.id.toolbar_Back, R.id.rlCleanCache, R.id.out_Login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.rlCleanCache:
                showDialog();
                break;
            case R.id.out_Login://退出登录
                // The dialog is not cancelable, so the user must press a button. On confirm, the
                // preference store is cleared first, then the tracked activities are finished, and
                // then LoginActivity is started with isclean true and isBack false.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("确定退出登录?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedHelper.clear(SettingActivity.this);
                                AppManager.getInstance().finishAllActivity();
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.putExtra("isclean", true);
                                intent.putExtra("isBack", false);
                                startActivity(intent);
                                // Finishes this screen explicitly as well, whether or not
                                // AppManager had it registered.
                                SettingActivity.this.finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
        }
    }

    @OnClick(R.id.rlCleanVersion)
    void setAokUpdate() {
        // Hands the check to Bugly Beta; this screen adds no handling of its outcome.
        Beta.checkUpgrade();
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否清除缓存？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toCleanCache();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 清除所有缓存
     */
    private void toCleanCache() {
        // The toast and the refreshed size appear only when clearAllCache returns true; on false
        // nothing is shown and the old size stays on screen.
        if (DataCleanHelper.clearAllCache(SettingActivity.this)) {
            Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
            tvCache.setText(DataCleanHelper.getTotalCacheSize(SettingActivity.this));
        }
    }
}
