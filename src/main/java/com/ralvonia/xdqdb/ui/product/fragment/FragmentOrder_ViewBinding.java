/*
 * Binds a FragmentOrder's toolbar title, back button, subtitle, list area, RecyclerView and
 * refresh layout to views found in a source view. The subtitle is stored and its clicks go to
 * onClick; the oder_oneOder view is not stored, and its clicks go to gotoHome. unbind clears these
 * fields and listeners and throws IllegalStateException if called a second time.
 */
package com.ralvonia.xdqdb.ui.product.fragment;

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

public class FragmentOrder_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null to mark the binding as cleared.
   */
  private FragmentOrder target;

  /**
   * Keeps the subtitle view so unbind can remove its click listener; the next field does the same
   * for oder_oneOder.
   */
  private View view2131755408;

  private View view2131755349;

  @UiThread
  public FragmentOrder_ViewBinding(final FragmentOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type.
    target.tool_title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tool_title'", TextView.class);
    target.toolbar_Back = Utils.findRequiredViewAsType(source, R.id.toolbar_Back, "field 'toolbar_Back'", RelativeLayout.class);
    // Found once and used twice: as the tvSubTitle field and as the view whose clicks open the
    // filter popup.
    view = Utils.findRequiredView(source, R.id.subTitle, "field 'tvSubTitle' and method 'onClick'");
    target.tvSubTitle = Utils.castView(view, R.id.subTitle, "field 'tvSubTitle'", TextView.class);
    view2131755408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shows = Utils.findRequiredViewAsType(source, R.id.oder_showS, "field 'shows'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // Only its click is bound, so the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.oder_oneOder, "method 'gotoHome'");
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrder target = this.target;
    // Stops a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_title = null;
    target.toolbar_Back = null;
    target.tvSubTitle = null;
    target.shows = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so clicks after unbind don't reach
    // the fragment.
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
  }
}
