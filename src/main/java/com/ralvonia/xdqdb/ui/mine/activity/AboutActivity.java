/*
 * About screen that shows the version string from the BorrowHelpApp instance in the about_banben
 * view, with a visible back button that finishes the activity.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BorrowHelpApp;

/**
 * 关于
 */

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.about_banben)
    TextView banben;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Binding has to come before inSetToolBar and the version setter, because both write to
        // the injected views.
        ButterKnife.bind(this);

        inSetToolBar();

        banben.setText(BorrowHelpApp.get().getVersion());

    }

    private void inSetToolBar() {
        back.setVisibility(View.VISIBLE);
        title.setText("关于我们");
    }

    @OnClick(R.id.toolbar_Back)
    void onBack() {
        finish();
    }
}
