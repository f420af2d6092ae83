/*
 * Fills a MessageActivity's recycler, refresh-layout, title and back fields from the given root
 * view. It wires the back view's debouncing click to inBack. unbind reverses both steps and allows
 * only one call.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonia.xdqdb.R;

/**
 * Binds MessageActivity's list, refresh layout and toolbar; the back view calls inBack.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view2131755404;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
    // The field is typed as the RefreshLayout interface, so the lookup succeeds for any view under
    // that id that implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // A single lookup fills the back field and receives the listener, so the stored view and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'inBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws here instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.title = null;
    target.back = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
