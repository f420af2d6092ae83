/*
 * Sets up tab fragments in two stages. onCreateView inflates the view through initView and binds
 * it. onActivityCreated then runs initData and setListener once the host activity exists.
 * onVisible runs only when a hidden fragment is shown again, never on its first display. A
 * progress dialog is created on first use and reused, the same way as in the activity base.
 */
package com.ralvonia.xdqdb.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonia.xdqdb.widget.progress_dialog.LightProgressDialog;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: initView() inflates and the views are bound, then initData() and
 * setListener() run; onVisible() runs each time a hidden fragment is shown again.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The host activity, read when the view is created, is the context for the dialog and for
        // list layouts.
        mContext = getActivity();
        View view = initView(inflater, container);
        // Bindings are looked up under the inflated root rather than an activity.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both hooks run after binding and after the activity exists, so they can use bound fields
        // and mContext.
        initData();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown calls onVisible.
        if (!hidden) {
            onVisible();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected void setListener() {
    }

    protected void onVisible() {
    }

    protected void initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration,
                                          RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(mContext, "加载中...");
        }
        // The dialog is shown only while the fragment is attached and only if it is not already
        // up.
        if (isAdded() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
