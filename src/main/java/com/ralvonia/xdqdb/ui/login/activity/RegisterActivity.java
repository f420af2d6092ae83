/*
 * Runs the registration screen: it collects a phone number, verification code and password, checks
 * them locally, and passes valid input to RegisterPresenter, which can call back through showToast
 * and exit. onCreate binds views first, then sets up the countdown timer, the toolbar and the
 * presenter; onDestroy cancels the timer and ends the presenter. A 60-second TimeCount locks the
 * send-code button after each request. When exit is called, the phone and password are stored
 * through SharedHelper before the screen closes.
 */
package com.ralvonia.xdqdb.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.presenter.RegisterPresenter;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.login.contract.RegisterContract;
import com.ralvonia.xdqdb.utils.DataUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;

public class RegisterActivity extends AppCompatActivity implements RegisterContract.View {

    @BindView(R.id.toolbar_Back)            RelativeLayout back;
    @BindView(R.id.toolbar_Title)           TextView title;
    @BindView(R.id.rg_pwd)                  EditText rg_pwd;
    @BindView(R.id.rg_tell)                 EditText rg_tell;
    @BindView(R.id.rg_code)                 EditText rg_code;

    @BindView(R.id.rg_pwd_sh)               ImageView pwd_sh;
    @BindView(R.id.rg_agree)                CheckBox rg_agree;
    @BindView(R.id.rg_sendCode)             TextView senCode;

    private RegisterPresenter presenter;
    private TimeCount time;
    private Toast toast;
    /**
     * True means the next tap on the eye icon reveals the password; setSH flips it after every
     * swap.
     */
    private boolean isShow=true;
    /**
     * Passed as the type argument of every sendCode request made from this screen.
     */
    private final int CODE_TYPE=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before inSetToolBar and any TimeCount callback, since both touch bound views.
        ButterKnife.bind(this);
        // Counts down 60 seconds in 1-second ticks; it is started only from inSendCode.
        time=new TimeCount(60000,1000);
        inSetToolBar();
        presenter=new RegisterPresenter(this,this);
        // Called after binding so presenter callbacks find the views already set.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        time.cancel();
        presenter.end();
    }

    private void inSetToolBar(){
        back.setVisibility(View.VISIBLE);
        title.setText("注 册");
    }

    @OnClick(R.id.toolbar_Back)void onBack(){
        finish();
    }
    @OnClick(R.id.rg_pwd_s_h)void setSH(){
        if(isShow){
            rg_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwd_sh.setBackgroundResource(R.drawable.btn_zc_hide);
            isShow=false;
        }else {
            rg_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwd_sh.setBackgroundResource(R.drawable.btn_zc_show);
            isShow=true;
        }
        //将光标移动到文本最后
        CharSequence text = rg_pwd.getText();
        // Selection needs Spannable text; the check skips the caret move for any other
        // CharSequence.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        rg_pwd.postInvalidate();
    }
    @OnClick(R.id.rg_sendCode)void inSendCode(){
        // The timer starts before the request is sent, so the button stays locked for the full
        // minute whatever the outcome.
        if(DataUtils.getCheckTel(rg_tell.getText().toString())){
            time.start();
            presenter.sendCode(rg_tell.getText().toString(),CODE_TYPE);
        }else
            showToast("手机号不正确");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.rg_register)void inRegister(){
        if (DataUtils.getCheckTel(rg_tell.getText().toString())){
            // Checks run in order (phone, password, code, agreement), and the first failure shows
            // one toast and stops. A password of six or more characters passes: "abc12" (5) is
            // rejected and "abc123" is accepted. The code must also have at least six characters.
            if (TextUtils.isEmpty(rg_pwd.getText().toString())||rg_pwd.length()<6){
                showToast("密码必须大于6位");
            }else if(TextUtils.isEmpty(rg_code.getText().toString())||rg_code.length()<6){
                showToast("验证码有误");
            }else {
                if(rg_agree.isChecked())
                    presenter.register(rg_tell.getText().toString(),rg_code.getText().toString(),rg_pwd.getText().toString());
                else
                    showToast("需同意本平台协议");
            }
        }else
            showToast("手机号不正确");
    }

    @Override
    public void showToast(String msg) {
        // One Toast is reused, so a new message replaces the text on screen instead of queueing
        // another toast.
        if(toast==null)
            toast=Toast.makeText(this,msg,Toast.LENGTH_SHORT);
        else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
            toast.show();
    }

    @Override
    public void exit() {
        // The raw field values are saved under the keys "tel" and "pwd" before the screen closes.
        SharedHelper.setString(this,"tel",rg_tell.getText().toString());
        SharedHelper.setString(this,"pwd",rg_pwd.getText().toString());
        finish();
    }

    @OnClick(R.id.llAgreement)void RG_AGGREE(){
        Bundle bundle=new Bundle();
        // The page address is the current Api host plus a fixed path; the "mm" extra of 3 is
        // passed to WebViewActivity along with it.
        bundle.putString("url",Api.getHost() + "/xdqdb/app/rules/reg.html");
        bundle.putInt("mm",3);
        Intent intent=new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Inner, not static, so it can reach senCode and getString of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);    //millisInFuture总计时长   countDownInterval时间间隔，(单位 毫秒）
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes it clickable again once the minute has run out.
            senCode.setText(getString(R.string.sendCode));
            senCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            senCode.setClickable(false);
            // Integer division truncates: 42700 ms left shows as 42.
            senCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
}
