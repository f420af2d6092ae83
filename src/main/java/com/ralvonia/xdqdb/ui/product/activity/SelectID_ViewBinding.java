/*
 * Binds SelectID's title, back button and the two ID image views by view id, and forwards
 * back-button clicks to back(). The one-argument constructor searches the activity window's decor
 * view, so binding only works after setContentView. unbind may run once: it nulls the fields,
 * detaches the click listener and fails on any later call.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class SelectID_ViewBinding implements Unbinder {
  private SelectID target;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131755404;

  @UiThread
  public SelectID_ViewBinding(SelectID target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectID_ViewBinding(final SelectID target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // Fetched once and used both for the back field and for the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // finish the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.id_just = Utils.findRequiredViewAsType(source, R.id.id_just, "field 'id_just'", ImageView.class);
    target.id_back = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'id_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectID target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.id_just = null;
    target.id_back = null;

    // Removing the listener stops it from keeping the activity reachable.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
