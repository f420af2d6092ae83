/*
 * Decides where to go at launch. With both a saved tel and a saved pwd it asks the presenter to
 * log in, and the presenter answers through reLogin() or noLogin(); when either one is empty it
 * goes straight to noLogin(). Both exits finish this activity, so Back does not return to the
 * splash.
 */
package com.ralvonia.xdqdb.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.presenter.StartPresenter;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;

/**
 * Launcher splash: logs in again with the saved phone and password, then opens the home screen,
 * or the login screen when there is no saved account or the login fails.
 */
public class StartActivity extends AppCompatActivity implements StartContract.View {

    private StartPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        presenter = new StartPresenter(this, this);
        presenter.start();
        String tel = SharedHelper.getString(this, "tel", "");
        String pwd = SharedHelper.getString(this, "pwd", "");
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(pwd)) {
            presenter.login(tel, pwd);
        } else {
            noLogin();
        }
    }

    @Override
    public void noLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void reLogin() {
        // isLogin is set to true only on this path; noLogin leaves the stored flag as it was.
        SharedHelper.setBoolean(this, "isLogin", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.start() in onCreate.
        presenter.end();
    }
}
