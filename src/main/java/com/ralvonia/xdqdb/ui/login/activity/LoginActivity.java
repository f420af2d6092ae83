/*
 * Runs the login screen: it validates a phone number and password, saves them with SharedHelper,
 * and asks LoginPresenter to log in. The presenter replies through LoginContract.View: showToast
 * for messages, disPlay and disMiss for a progress dialog, and exits on success. Each onResume
 * fills both fields again from the stored "tel" and "pwd" values. The "isBack" intent extra
 * decides whether a successful login returns RESULT_OK to the caller or opens MainActivity. Other
 * buttons open ForgetActivity and RegisterActivity.
 */
package com.ralvonia.xdqdb.ui.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter;
import com.ralvonia.xdqdb.service.TagAliasOperatorHelper;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.contract.LoginContract;
import com.ralvonia.xdqdb.utils.DataUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;

public class LoginActivity extends AppCompatActivity implements LoginContract.View{

    @BindView(R.id.lg_tell)
    EditText tell ;
    @BindView(R.id.lg_pwd)
    EditText pwd ;
    @BindView(R.id.toolbar_Title)
    TextView toolbar_title ;
    @BindView(R.id.toolbar_Back)
    RelativeLayout toolbar_back ;

    private LoginPresenter presenter ;

    private ProgressDialog progressDialog ;

    private long exitTime = 0 ;

    private boolean isBack = false ;

    private  String s_tel = "" ;
    private String  s_pwd = "" ;

    private Toast toast ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setToolbar();
        presenter = new LoginPresenter(this , this);
        presenter.start();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close the dialog with back; only disMiss or onPause
        // closes it.
        progressDialog.setCancelable(false);

        // Read once at creation; when the extra is absent it is false, and success opens
        // MainActivity.
        isBack = getIntent().getBooleanExtra("isBack" , false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so values saved by inLogin appear again when the screen
        // returns to the front. An empty string is used when nothing is stored.
        s_tel = SharedHelper.getString(this, "tel" , "") ;
        s_pwd = SharedHelper.getString(this , "pwd" , "");
        inToLogin();
        tell.setText(s_tel);
        pwd.setText(s_pwd);
    }

    private void setToolbar(){
        toolbar_title.setText("登录");
        toolbar_back.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_Back)
    void goBack(){
        finish();
    }

    /**
     * Only hands the stored phone number to BorrowHelpApp.showLOG.
     */
    private void inToLogin(){
        BorrowHelpApp.showLOG(s_tel);
    }

    @OnClick(R.id.lg_login)
    void inLogin(){//登录
        // The phone and password are saved before presenter.login is called, so they stay stored
        // even if the login then fails.
        if (DataUtils.getCheckTel( VdsAgent.trackEditTextSilent(tell).toString())){
            if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(pwd).toString()) || VdsAgent.trackEditTextSilent(pwd).length()<6){
                showToast("密码必须大于6位");
            }else{
                SharedHelper.setString(this , "tel" , VdsAgent.trackEditTextSilent(tell).toString());
                SharedHelper.setString(this , "pwd" , VdsAgent. trackEditTextSilent(pwd).toString());
                presenter.login(VdsAgent.trackEditTextSilent(tell).toString() , VdsAgent.trackEditTextSilent(pwd).toString()) ;
            }
        }else{
            showToast("手机号有误");
        }
    }

    @OnClick(R.id.lg_forgetPwd)
    void inForgetPwd(){//忘记密码
        startActivity(new Intent(this , ForgetActivity.class));
    }

    @OnClick(R.id.lg_upRegister)
    void inUpRegister(){//注册
        startActivity(new Intent(this , RegisterActivity.class));
    }

    @Override
    public void showToast(String msg) {
        if(toast == null){
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(toast);
    }

    @Override
    public void exits(LoginBean loginBean) {
        // With a non-null bean, the user_id is set as an alias through TagAliasOperatorHelper
        // using ACTION_SET and sequence 0. A null bean skips this step, but the rest of the
        // success path still runs.
        if (loginBean != null){
            String user_id = loginBean.getUser_id() ;
            int sequence = 0 ;
            int action = TagAliasOperatorHelper.ACTION_SET;
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.setAction(action);
            tagAliasBean.setAlias(user_id);
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), sequence, tagAliasBean);
        }

        // If isBack is true, RESULT_OK goes to the caller and finish below returns there;
        // otherwise MainActivity is started before this screen closes.
        if (isBack) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this , MainActivity.class));
        }
        // Marks the user as logged in and stores the current field values through BorrowHelpApp
        // before finishing.
        SharedHelper.setBoolean(this , "isLogin" , true);
        BorrowHelpApp.setTel(this , VdsAgent.trackEditTextSilent(tell).toString());
        BorrowHelpApp.setPwd(this , VdsAgent.trackEditTextSilent(pwd).toString());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog whenever the screen leaves the foreground, so it does not stay up over
        // another activity.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.end();
    }

    @Override
    public void disPlay() {
        progressDialog.setMessage("正在登陆，请稍后");
        VdsAgent.showDialog(progressDialog);
    }

    @Override
    public void disMiss() {
        progressDialog.dismiss();
    }
}
