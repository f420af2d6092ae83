/*
 * Shows the activity_audit layout with no view setup or data loading, and routes the base class's
 * disPlay and disMiss hooks to its progress dialog.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;

/**
 * 审核
 */

public class AuditActivity extends BaseActivity {


    @Override
    public void disPlay() {
        showProgressDialog();
    }

    @Override
    public void disMiss() {
        dismissProgress();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
