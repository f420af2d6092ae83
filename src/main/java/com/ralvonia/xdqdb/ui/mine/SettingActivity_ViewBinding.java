/*
 * Looks up each required view once in the constructor and keeps every clickable view in its own
 * field. It hands the activity the views the activity declares, and after that the activity uses
 * its own fields directly. unbind undoes both halves in one pass and throws if it runs twice.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Binds SettingActivity's cache and version texts and toolbar; back, clear-cache and logout go
 * to onClick, the version row to setAokUpdate.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131755404;

  private View view2131755621;

  private View view2131755622;

  private View view2131755623;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.tvVsersions = Utils.findRequiredViewAsType(source, R.id.tvVersions, "field 'tvVsersions'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the rlBack field and the click listener. castView then checks that
    // the view really is a RelativeLayout and throws with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.toolbar_Back, "field 'rlBack'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "method 'onClick'");
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_Login, "method 'onClick'");
    view2131755622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setAokUpdate takes no argument, so this listener discards the view it is given.
    view = Utils.findRequiredView(source, R.id.rlCleanVersion, "method 'setAokUpdate'");
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAokUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvVsersions = null;
    target.tvTitle = null;
    target.rlBack = null;

    // Each listener captured the activity, so detaching it stops the view tree from holding the
    // activity after unbind.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
    view2131755622.setOnClickListener(null);
    view2131755622 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
  }
}
