/*
 * ButterKnife binding for WebViewActivity. The constructor finds each view in the given root and
 * writes it into the activity's fields, throwing if a view is missing. unbind clears those fields
 * again.
 */
package com.ralvonia.xdqdb.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Binds WebViewActivity's title bar, toolbar and the two bottom buttons; only the rules button
 * takes clicks, sent to onClick.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can detach the click listener from the rules button.
   */
  private View view2131755620;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'textView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'toolbar'", Toolbar.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType, because the
    // same view is needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.web_guize, "field 'guize' and method 'onClick'");
    target.guize = Utils.castView(view, R.id.web_guize, "field 'guize'", TextView.class);
    view2131755620 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qiangdan = Utils.findRequiredViewAsType(source, R.id.web_qiangdan, "field 'qiangdan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target is set to null by the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.toolbar = null;
    target.guize = null;
    target.qiangdan = null;

    view2131755620.setOnClickListener(null);
    view2131755620 = null;
  }
}
