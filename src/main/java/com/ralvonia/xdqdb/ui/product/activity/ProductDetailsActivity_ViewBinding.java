/*
 * Looks up ProductDetailsActivity's refresh layout, title, right-hand toolbar text and list into
 * its fields. The right text and the back view each get a debouncing listener, and both call
 * onClick with the clicked view. unbind clears the four fields, detaches both listeners and throws
 * if called twice.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonia.xdqdb.R;

/**
 * Binds ProductDetailsActivity's refresh layout, toolbar and list; back and the toolbar's right
 * text go to onClick (the footer's order button is wired by the activity itself).
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  private View view2131755409;

  private View view2131755404;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tVtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tVtitle'", TextView.class);
    // One lookup supplies both the tvSubTitle field and the click source. castView throws unless
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_Save, "field 'tvSubTitle' and method 'onClick'");
    target.tvSubTitle = Utils.castView(view, R.id.toolbar_Save, "field 'tvSubTitle'", TextView.class);
    view2131755409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding order does not matter: each lookup searches source on its own, so the list can
    // follow the listener setup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
    // Back has no field, only a listener, so onClick must compare ids to tell it apart from the
    // right text.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "method 'onClick'");
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tVtitle = null;
    target.tvSubTitle = null;
    target.recyclerView = null;

    // Detaching both listeners removes the references to the activity that they captured.
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
