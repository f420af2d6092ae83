/*
 * Connects LoginActivity's four view fields and four click handlers to views found under a source
 * view, failing when a required view is missing. Clicks go through DebouncingOnClickListener. The
 * clicked views are kept so unbind can remove their listeners after nulling the activity's fields;
 * unbind can run only once.
 */
package com.ralvonia.xdqdb.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131755404;

  private View view2131755236;

  private View view2131755237;

  private View view2131755238;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity window's decor view, so the layout must already be set, as
    // LoginActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tell = Utils.findRequiredViewAsType(source, R.id.lg_tell, "field 'tell'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.lg_pwd, "field 'pwd'", EditText.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'toolbar_title'", TextView.class);
    // toolbar_Back gives both the toolbar_back field and the goBack click from a single lookup.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'toolbar_back' and method 'goBack'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_Back, "field 'toolbar_back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // lg_login, lg_forgetPwd and lg_upRegister have no fields; each is bound only so its click
    // reaches the matching handler.
    view = Utils.findRequiredView(source, R.id.lg_login, "method 'inLogin'");
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.lg_forgetPwd, "method 'inForgetPwd'");
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inForgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lg_upRegister, "method 'inUpRegister'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inUpRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tell = null;
    target.pwd = null;
    target.toolbar_title = null;
    target.toolbar_back = null;

    // Clearing each stored view's listener drops the reference to the activity held by the
    // anonymous click class.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
  }
}
