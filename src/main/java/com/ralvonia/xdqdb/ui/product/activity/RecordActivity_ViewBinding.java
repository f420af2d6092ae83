/*
 * Binds RecordActivity's title, back button, RecyclerView and refresh layout by view id, and
 * routes back-button clicks to onBack. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. unbind nulls every bound field once and detaches
 * the click listener.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonia.xdqdb.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back button.
   */
  private View view2131755404;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // Looked up once and used both for the back field and for the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick double
    // tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity after unbinding.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
