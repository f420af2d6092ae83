/*
 * Wires UserID's toolbar, its two ID photo views, two upload triggers and a save button. Back,
 * both photo views and both triggers all call onClicks with the clicked view, while save calls
 * idSave with no argument. Each clicked view is also kept in its own field, because three of them
 * never get a field on the activity and unbind still has to reach them. unbind clears the activity
 * fields and then every listener, once only.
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
 * Binds UserID's toolbar and the two ID photo views; the photo slots and back go to onClicks,
 * the save button to idSave.
 */
public class UserID_ViewBinding implements Unbinder {
  private UserID target;

  /**
   * Each of the six view fields below keeps one view that has a listener, so unbind can remove
   * every listener the constructor set.
   */
  private View view2131755404;

  private View view2131755635;

  private View view2131755636;

  private View view2131755637;

  private View view2131755638;

  private View view2131755639;

  @UiThread
  public UserID_ViewBinding(UserID target) {
    // Binds against the decor view, so ids are found anywhere in the activity's layout once its
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserID_ViewBinding(final UserID target, View source) {
    this.target = target;

    View view;
    // Any missing id makes findRequiredView throw during construction, and none of the bindings
    // are partly applied in a way callers could rely on.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClicks'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // The same view becomes the id_just field and an onClicks source. Since four views share
    // onClicks, that method can tell them apart only by the view it is handed, for example by its
    // id.
    view = Utils.findRequiredView(source, R.id.load_ID_zheng_image, "field 'id_just' and method 'onClicks'");
    target.id_just = Utils.castView(view, R.id.load_ID_zheng_image, "field 'id_just'", SimpleDraweeView.class);
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_ID_fan_image, "field 'id_back' and method 'onClicks'");
    target.id_back = Utils.castView(view, R.id.load_ID_fan_image, "field 'id_back'", SimpleDraweeView.class);
    view2131755636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // load_ID_zheng gets no activity field, only a listener, so view2131755637 is the only
    // reference unbind has to it; load_ID_fan below works the same way.
    view = Utils.findRequiredView(source, R.id.load_ID_zheng, "method 'onClicks'");
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_ID_fan, "method 'onClicks'");
    view2131755638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // idSave takes no parameter, so the listener discards the clicked view instead of passing it
    // on.
    view = Utils.findRequiredView(source, R.id.id_save, "method 'idSave'");
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserID target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.id_just = null;
    target.id_back = null;

    // All six listeners are removed here, because any one left in place would keep the activity
    // alive through its captured target.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755636.setOnClickListener(null);
    view2131755636 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755638.setOnClickListener(null);
    view2131755638 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
  }
}
