/*
 * Looks up HomeScreeActivity's back view, title, RecyclerView and refresh layout under the
 * window's decor view and assigns them to the activity's fields. It sets no listeners, because the
 * activity wires its own clicks. unbind nulls the four fields and throws if it is called a second
 * time.
 */
package com.ralvonia.xdqdb.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonia.xdqdb.R;

public class HomeScreeActivity_ViewBinding implements Unbinder {
  private HomeScreeActivity target;

  @UiThread
  public HomeScreeActivity_ViewBinding(HomeScreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreeActivity_ViewBinding(HomeScreeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
    // RefreshLayout is an interface, so the type check passes only when the view with this id
    // implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreeActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
