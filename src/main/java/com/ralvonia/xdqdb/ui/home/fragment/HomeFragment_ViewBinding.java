/*
 * Connects the HomeFragment fields to views in its inflated layout and routes clicks on five views
 * to its handler methods. The constructor looks each view up in source and assigns it. unbind
 * later clears those fields and removes the listeners. Because the lookups are required, a missing
 * view or one of the wrong type throws during construction.
 */
package com.ralvonia.xdqdb.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.widget.AdFlyBanner;
import com.ralvonia.xdqdb.widget.MarqueView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which tells a second unbind call that the bindings are gone.
   */
  private HomeFragment target;

  /**
   * These fields keep each clicked view so unbind can remove its listener.
   */
  private View view2131755401;

  private View view2131755389;

  private View view2131755243;

  private View view2131755403;

  private View view2131755391;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view is not of the requested
    // type; the string names the field in that error.
    target.money_type = Utils.findRequiredViewAsType(source, R.id.gd_money_type, "field 'money_type'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner_holder = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'banner_holder'", AdFlyBanner.class);
    // The view is found once and then cast, so the same instance is both the field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.title_city, "field 'city' and method 'checkCity'");
    target.city = Utils.castView(view, R.id.title_city, "field 'city'", TextView.class);
    view2131755401 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCity();
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueView.class);
    view = Utils.findRequiredView(source, R.id.gd_type, "field 'gd_type' and method 'inCheckType'");
    target.gd_type = Utils.castView(view, R.id.gd_type, "field 'gd_type'", RelativeLayout.class);
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inCheckType();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvNoMessage, "field 'tvMessage'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goback_item0, "field 'goback_item0' and method 'goback_item0'");
    target.goback_item0 = Utils.castView(view, R.id.goback_item0, "field 'goback_item0'", ImageView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback_item0();
      }
    });
    // This view and home_screening are bound only for clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.title_message, "method 'message'");
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_screening, "method 'screening'");
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screening();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later must not touch them.
    target.money_type = null;
    target.recyclerView = null;
    target.banner_holder = null;
    target.city = null;
    target.marqueeView = null;
    target.gd_type = null;
    target.appBarLayout = null;
    target.tvMessage = null;
    target.mRefreshLayout = null;
    target.goback_item0 = null;

    // Removing each listener drops the reference back to the fragment held by the anonymous
    // listener classes.
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
  }
}
