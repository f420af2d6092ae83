/*
 * Connects SplendidActivity's back button, title and RecyclerView fields to the activity's views
 * and sends debounced back-button clicks to its onClicks. The one-argument constructor searches
 * under the window's decor view and delegates to the two-argument one. unbind nulls the three
 * fields, removes the back listener and throws if it is called twice.
 */
package com.ralvonia.xdqdb.ui.find.activity;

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

public class SplendidActivity_ViewBinding implements Unbinder {
  private SplendidActivity target;

  private View view2131755404;

  @UiThread
  public SplendidActivity_ViewBinding(SplendidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplendidActivity_ViewBinding(final SplendidActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used for both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClicks'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_selend, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplendidActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws rather than
    // working on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer calls the released activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
