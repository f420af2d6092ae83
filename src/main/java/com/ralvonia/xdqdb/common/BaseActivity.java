/*
 * Gives each subclass a fixed start-up, so every init hook can use ButterKnife-bound fields. It
 * also keeps a single progress dialog, created on first use and reused afterwards. onDestroy
 * closes that dialog before the activity goes away.
 */
package com.ralvonia.xdqdb.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.widget.progress_dialog.LightProgressDialog;

import butterknife.ButterKnife;

/**
 * Base of the list and form screens: it sets the layout of getContentViewId(), binds the views,
 * then runs initView(), initData() and initListener() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        // Binding finds the views that setContentView has just inflated, so it has to come after
        // that call.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * This hook, disPlay and disMiss are empty here and do something only when a subclass
     * overrides them.
     */
    protected void initListener() {
    }

    public void disPlay() {
    }

    public void disMiss() {
    }

    /**
     * Puts the adapter on the layout's R.id.recyclerViews list, one row under another.
     */
    protected void initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        // The current layout must contain a RecyclerView with the id recyclerViews; the decoration
        // may be null.
        RecyclerView recyclerView = findViewById(R.id.recyclerViews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this, "加载中...");
        }
        // The dialog is not shown on an activity that is finishing, and is not shown a second time
        // while it is already up.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity's window is destroyed.
        dismissProgress();
        super.onDestroy();
    }
}
