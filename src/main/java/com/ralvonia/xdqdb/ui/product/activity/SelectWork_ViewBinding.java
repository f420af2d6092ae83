/*
 * Binds SelectWork's title, back button and the two work-photo ImageViews by view id, and sends
 * back-button clicks, with the clicked view, to onClicks. The one-argument constructor looks in
 * the window's decor view, so the content view must be set first. unbind may be called once: it
 * clears the fields, detaches the listener and throws if called again.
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

public class SelectWork_ViewBinding implements Unbinder {
  private SelectWork target;

  /**
   * Holds the back view so its click listener can be removed in unbind.
   */
  private View view2131755404;

  @UiThread
  public SelectWork_ViewBinding(SelectWork target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWork_ViewBinding(final SelectWork target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClicks'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // Debouncing drops a click that comes too soon after the previous one, so a double tap calls
    // onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.slc_gongpai = Utils.findRequiredViewAsType(source, R.id.slc_gongpai, "field 'slc_gongpai'", ImageView.class);
    target.slc_mingpian = Utils.findRequiredViewAsType(source, R.id.slc_mingpian, "field 'slc_mingpian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWork target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.slc_gongpai = null;
    target.slc_mingpian = null;

    // Detaching the listener drops its hold on the activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
