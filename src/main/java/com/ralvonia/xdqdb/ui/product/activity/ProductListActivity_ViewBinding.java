/*
 * Looks up the activity's back button, refresh layout, title and list by id, stores them in the
 * activity's fields and routes back clicks to onClick. The constructor does all lookups at once
 * and fails if any id is absent. unbind reverses the work and may run only once per instance.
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

/**
 * Binds ProductListActivity's toolbar, refresh layout and list; the back view calls onClick.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * Holds the back view so unbind can detach its listener after target.back has already been set
   * to null.
   */
  private View view2131755404;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searching from the window's decor view reaches every id in the activity's layout, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed or
    // removed id shows up as soon as binding happens.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRefreshLayout = null;
    target.title = null;
    target.recyclerView = null;

    // The anonymous listener holds a reference to target, so clearing it stops the view from
    // keeping the activity alive.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
