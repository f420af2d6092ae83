/*
 * Wires UserWork's toolbar, two work photo views, two select triggers and a save button to the
 * activity. Back, both photo views and both triggers call onClicks with the clicked view, and save
 * calls workSave with no argument. The title is looked up first but only needs a field, not a
 * listener. Every view with a listener is also kept in a field here so unbind can detach it, even
 * the two triggers that have no activity field. unbind clears the activity's four view fields and
 * then the six listeners, and works once per instance.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvonia.xdqdb.R;

/**
 * Binds UserWork's toolbar and the two work photo views; the photo slots and back go to onClicks,
 * the save button to workSave.
 */
public class UserWork_ViewBinding implements Unbinder {
  private UserWork target;

  /**
   * This field and the five after it each keep one clicked view, because unbind needs them after
   * the activity's own fields are nulled.
   */
  private View view2131755404;

  private View view2131755640;

  private View view2131755641;

  private View view2131755642;

  private View view2131755643;

  private View view2131755644;

  @UiThread
  public UserWork_ViewBinding(UserWork target) {
    // Looks up ids from the decor view, which covers the whole activity layout once its content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWork_ViewBinding(final UserWork target, View source) {
    this.target = target;

    View view;
    // The title only needs a field, so findRequiredViewAsType does the lookup and cast in one step
    // and attaches no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // If this id or any later one is missing, findRequiredView throws and construction stops with
    // a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClicks'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // works_gongpai is both a field and an onClicks source; onClicks receives the same kind of
    // call from five views and can only distinguish them by the view argument.
    view = Utils.findRequiredView(source, R.id.works_gongpai, "field 'works_gongpai' and method 'onClicks'");
    target.works_gongpai = Utils.castView(view, R.id.works_gongpai, "field 'works_gongpai'", SimpleDraweeView.class);
    view2131755640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_mingpian, "field 'works_mingpian' and method 'onClicks'");
    target.works_mingpian = Utils.castView(view, R.id.works_mingpian, "field 'works_mingpian'", SimpleDraweeView.class);
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // select_gongpai, and select_mingpian after it, get only a listener, so these binding fields
    // are the only references unbind has to them.
    view = Utils.findRequiredView(source, R.id.select_gongpai, "method 'onClicks'");
    view2131755642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_mingpian, "method 'onClicks'");
    view2131755643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_save, "method 'workSave'");
    view2131755644 = view;
    // The captured target keeps the activity reachable from this view until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // workSave has no parameter, so the clicked view is dropped here.
        target.workSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWork target = this.target;
    // A null target marks a binding already cleared, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.works_gongpai = null;
    target.works_mingpian = null;

    // Every listener set in the constructor is removed so that none of the views keeps the
    // activity through its captured target.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
    view2131755642.setOnClickListener(null);
    view2131755642 = null;
    view2131755643.setOnClickListener(null);
    view2131755643 = null;
    view2131755644.setOnClickListener(null);
    view2131755644 = null;
  }
}
