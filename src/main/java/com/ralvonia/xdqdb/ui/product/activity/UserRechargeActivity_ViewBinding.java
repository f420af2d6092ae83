/*
 * Binds UserRechargeActivity's views by resource id under a source view into the activity's
 * fields, and wires three of them to activity methods through debouncing click listeners. The
 * clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field it set and may run only once.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class UserRechargeActivity_ViewBinding implements Unbinder {
  private UserRechargeActivity target;

  /**
   * Held only so unbind can remove the listener put on the toolbar_Back view.
   */
  private View view2131755404;

  private View view2131755409;

  private View view2131755534;

  @UiThread
  public UserRechargeActivity_ViewBinding(UserRechargeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // each required lookup fails when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRechargeActivity_ViewBinding(final UserRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_Save, "field 'toolbar_Save' and method 'onRecord'");
    target.toolbar_Save = Utils.castView(view, R.id.toolbar_Save, "field 'toolbar_Save'", TextView.class);
    view2131755409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord();
      }
    });
    target.m_money = Utils.findRequiredViewAsType(source, R.id.m_money, "field 'm_money'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rc_alipay gets a click handler but no activity field, so view2131755534 is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.rc_alipay, "method 'AliPay'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AliPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.toolbar_Save = null;
    target.m_money = null;
    target.tvTips2 = null;
    target.recyclerView = null;

    // Each listener captures the activity, so removing them stops the views from calling into it
    // after unbind.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
  }
}
