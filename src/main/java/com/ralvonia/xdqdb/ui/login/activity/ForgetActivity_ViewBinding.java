/*
 * Connects ForgetActivity's annotated fields and click handlers to views found under a source
 * view, failing if any required view is missing. Each click passes through a
 * DebouncingOnClickListener before it reaches the activity method. The four clickable views are
 * kept in fields so that unbind can detach their listeners. unbind also nulls the activity's view
 * fields and works only once; a second call throws IllegalStateException.
 */
package com.ralvonia.xdqdb.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View view2131755404;

  private View view2131755201;

  private View view2131755199;

  private View view2131755203;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With only the activity given, the search root is its window's decor view, so binding must
    // happen after setContentView, as ForgetActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // The back view serves both as a field and as a click target, so it is looked up once, cast
    // for the field, and given the onBack listener.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.fg_pwd, "field 'pwd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.fg_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.fg_code, "field 'code'", EditText.class);
    target.pwd_sh = Utils.findRequiredViewAsType(source, R.id.fg_pwd_sh, "field 'pwd_sh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fg_sendCode, "field 'senCode' and method 'inSendCode'");
    target.senCode = Utils.castView(view, R.id.fg_sendCode, "field 'senCode'", TextView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inSendCode();
      }
    });
    // fg_pwd_s_h is bound only for its click, which calls setSH; it is a different id from
    // fg_pwd_sh, the icon stored in pwd_sh.
    view = Utils.findRequiredView(source, R.id.fg_pwd_s_h, "method 'setSH'");
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSH();
      }
    });
    // rg_forget has no field; its only binding is the click that calls upDate.
    view = Utils.findRequiredView(source, R.id.rg_forget, "method 'upDate'");
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.pwd = null;
    target.phone = null;
    target.code = null;
    target.pwd_sh = null;
    target.senCode = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous click classes.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
  }
}
