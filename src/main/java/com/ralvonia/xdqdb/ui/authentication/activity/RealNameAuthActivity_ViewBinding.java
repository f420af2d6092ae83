/*
 * Connects a RealNameAuthActivity to its layout. The constructor looks up ten required views and
 * stores them in the activity's fields. It then gives five more views a debouncing click listener,
 * and all five call the activity's single onClick, which must tell them apart by view id. Those
 * five views are kept in fields here only so that unbind can detach their listeners. unbind clears
 * everything and may run once per binding.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Binds RealNameAuthActivity's title, status, the two inputs and the three photo slots; back,
 * the slots and the submit button go to onClick.
 */
public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null here is how a second unbind is
   * detected.
   */
  private RealNameAuthActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener. The
   * activity keeps no reference to these views.
   */
  private View view2131755404;

  private View view2131755620;

  private View view2131755621;

  private View view2131755622;

  private View view2131755623;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    // If it is not, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from source or
    // the view is not of the given class. A layout change therefore fails here at bind time rather
    // than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvRnStatus, "field 'tvStatus'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etRnName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etRnIdCard, "field 'etIdCard'", EditText.class);
    target.imFront = Utils.findRequiredViewAsType(source, R.id.imRnFront, "field 'imFront'", ImageView.class);
    target.imFrontAdd = Utils.findRequiredViewAsType(source, R.id.imRnFrontAdd, "field 'imFrontAdd'", ImageView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imRnBack, "field 'imBack'", ImageView.class);
    target.imBackAdd = Utils.findRequiredViewAsType(source, R.id.imRnBackAdd, "field 'imBackAdd'", ImageView.class);
    target.imHand = Utils.findRequiredViewAsType(source, R.id.imRnHand, "field 'imHand'", ImageView.class);
    target.imHandAdd = Utils.findRequiredViewAsType(source, R.id.imRnHandAdd, "field 'imHandAdd'", ImageView.class);
    // These views need only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "method 'onClick'");
    view2131755404 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables its
    // flag, and that flag is shared by every such listener. A quick double tap on any of these
    // views therefore reaches onClick once. The listener captures target, so the view keeps the
    // activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRnFront, "method 'onClick'");
    view2131755620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRnBack, "method 'onClick'");
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRnHand, "method 'onClick'");
    view2131755622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRnPost, "method 'onClick'");
    view2131755623 = view;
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
    RealNameAuthActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so any later call is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.etName = null;
    target.etIdCard = null;
    target.imFront = null;
    target.imFrontAdd = null;
    target.imBack = null;
    target.imBackAdd = null;
    target.imHand = null;
    target.imHandAdd = null;

    // Each anonymous listener captured target, so leaving it attached would keep the activity
    // reachable from its views after unbind.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755620.setOnClickListener(null);
    view2131755620 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
    view2131755622.setOnClickListener(null);
    view2131755622 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
  }
}
