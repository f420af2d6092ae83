/*
 * Shows the 精彩 screen. initView titles the toolbar, reveals its back button and gives the list a
 * vertical LinearLayoutManager. A tap on back finishes the activity.
 */
package com.ralvonia.xdqdb.ui.find.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;

/**
 * 精彩: a list screen of the find section with a back button.
 */
public class SplendidActivity extends BaseActivity {

    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView tvTitle;
    @BindView(R.id.recyclerView_selend)
    RecyclerView recyclerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splendid;
    }

    @Override
    protected void initView() {
        tvTitle.setText("精彩");
        back.setVisibility(View.VISIBLE);
        // RecyclerView measures and lays out nothing until it has a layout manager, so this must
        // be in place before any list content can appear.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * Butter Knife routes only the back view here, so the switch has a single case.
     */
    @OnClick(R.id.toolbar_Back)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
        }
    }
}
