/*
 * Runs the reset-password screen: it collects a phone number, a verification code and a new
 * password, checks them locally, and passes them to a ForgetContract.Presenter, which answers
 * through showToast and exit. The presenter is created and started in onCreate and ended in
 * onDestroy, which also cancels the resend countdown. Sending a code starts TimeCount, which keeps
 * the send button disabled and shows the remaining seconds until it finishes. Messages go through
 * one lazily created Toast that is reused for each new text.
 */
package com.ralvonia.xdqdb.ui.login.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.presenter.ForgetPresenter;
import com.ralvonia.xdqdb.ui.login.contract.ForgetContract;
import com.ralvonia.xdqdb.utils.DataUtils;

public class ForgetActivity extends AppCompatActivity implements ForgetContract.View{

    @BindView(R.id.toolbar_Title)
    TextView title ;
    @BindView(R.id.toolbar_Back)
    RelativeLayout back ;
    @BindView(R.id.fg_pwd)
    EditText pwd ;
    @BindView(R.id.fg_phone)
    EditText phone ;
    @BindView(R.id.fg_code)
    EditText code ;
    @BindView(R.id.fg_pwd_sh)
    ImageView pwd_sh ;
    @BindView(R.id.fg_sendCode)
    TextView senCode ;

    /**
     * True while the password is masked and the next tap will reveal it; it starts true, so the
     * first tap switches to plain text.
     */
    private boolean isShow = true ;
    private ForgetContract.Presenter presenter ;

    /**
     * Passed unchanged to presenter.sendCode with every code request from this screen.
     */
    private int CODE_TYPE = 3  ;

    private TimeCount time ;

    private Toast toast ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this) ;
        // The countdown lasts 60000 ms with a tick every 1000 ms, so onTick fires about once a
        // second.
        time = new TimeCount(60000,1000) ;
        inSetToolBar();
        presenter = new ForgetPresenter(this);
        presenter.start();
    }

    private void inSetToolBar(){
        back.setVisibility(View.VISIBLE);
        title.setText("重置密码");
    }

    @OnClick(R.id.toolbar_Back)
    void onBack(){
        finish();
    }

    @OnClick(R.id.fg_pwd_s_h)
    void setSH(){
        if (isShow){
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwd_sh.setBackgroundResource(R.drawable.btn_zc_hide);
            isShow = false ;
        }else{
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwd_sh.setBackgroundResource(R.drawable.btn_zc_show);
            isShow = true ;
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text. The null check skips this when no Spannable is returned.
        Spannable spanText = (Spannable) VdsAgent.trackEditTextSilent(pwd);
        if (spanText!=null) Selection.setSelection(spanText, spanText.length());
        pwd.postInvalidate();
    }

    @OnClick(R.id.fg_sendCode)
    void inSendCode(){
        // A code is requested and the countdown started only when DataUtils.getCheckTel accepts
        // the number. The timer starts right after the request, without waiting for its outcome.
        if (DataUtils.getCheckTel(VdsAgent.trackEditTextSilent(phone).toString())){
            presenter.sendCode(VdsAgent.trackEditTextSilent(phone).toString() , CODE_TYPE);

            time.start() ;
        }else{
            showToast("手机号有误");
        }
    }

    @OnClick(R.id.rg_forget)
    void upDate(){
        if (DataUtils.getCheckTel( VdsAgent.trackEditTextSilent(phone).toString())){
            // The checks run in the order phone, code, password, and the first failure shows a
            // toast and stops. Both code and password need at least 6 characters, so a 5-character
            // code is rejected before the password is looked at.
            if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(code).toString()) || VdsAgent.trackEditTextSilent(code).length()<6){
                showToast("验证码不正确");
            }else if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(pwd).toString()) || VdsAgent.trackEditTextSilent(pwd).length()<6){
                showToast("密码必须大于6位");
            }else{
                presenter.update(VdsAgent.trackEditTextSilent(phone).toString() , VdsAgent.trackEditTextSilent(code).toString() , VdsAgent.trackEditTextSilent(pwd).toString());
            }
        }else{
            showToast("手机号不正确");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from touching senCode after the screen is
        // destroyed.
        time.cancel();
        presenter.end();
    }

    @Override
    public void showToast(String msg) {
        // The Toast is created on first use; later calls only swap its text and duration.
        if(toast == null){
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(toast);
    }

    @Override
    public void exit() {
        finish();
    }

    // Countdown that blocks resending the verification code until it finishes
    class TimeCount extends CountDownTimer{

        public TimeCount(long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval) ;
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again once the 60 seconds
            // run out.
            senCode.setText(getString(R.string.sendCode));
            senCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so the button stays disabled for the whole
            // countdown. The integer division floors the seconds, for example 59400 ms shows as
            // 59.
            senCode.setClickable(false);
            senCode.setText(millisUntilFinished/1000 + "s后重发");
        }
    }

}
