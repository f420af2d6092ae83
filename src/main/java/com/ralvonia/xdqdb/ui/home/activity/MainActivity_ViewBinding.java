/*
 * Connects MainActivity's view fields and tab click handler to its layout. The constructor looks
 * up each required view in the source view, writes it into the activity's fields, and registers
 * click listeners on the four tab containers that all forward to showFragment(View). The tab views
 * are kept so unbind can detach their listeners and clear the activity's fields. unbind may run
 * only once.
 */
package com.ralvonia.xdqdb.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * The four clickable tab containers, kept only so unbind can remove their listeners.
   */
  private View view2131755205;

  private View view2131755211;

  private View view2131755208;

  private View view2131755214;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.image_grabsingle = Utils.findRequiredViewAsType(source, R.id.image_grabsingle, "field 'image_grabsingle'", ImageView.class);
    target.image_order = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'image_order'", ImageView.class);
    target.image_found = Utils.findRequiredViewAsType(source, R.id.image_found, "field 'image_found'", ImageView.class);
    target.text_found = Utils.findRequiredViewAsType(source, R.id.text_found, "field 'text_found'", TextView.class);
    target.image_my = Utils.findRequiredViewAsType(source, R.id.image_my, "field 'image_my'", ImageView.class);
    // The field named text_grabsinle is filled from the id text_grablesingle.
    target.text_grabsinle = Utils.findRequiredViewAsType(source, R.id.text_grablesingle, "field 'text_grabsinle'", TextView.class);
    target.text_order = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'text_order'", TextView.class);
    target.text_my = Utils.findRequiredViewAsType(source, R.id.text_my, "field 'text_my'", TextView.class);
    view = Utils.findRequiredView(source, R.id.af_item_grabsingle, "method 'showFragment'");
    view2131755205 = view;
    // A debouncing listener filters rapid repeated clicks before forwarding the tapped view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.af_item_found, "method 'showFragment'");
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.af_item_order, "method 'showFragment'");
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.af_item_my, "method 'showFragment'");
    view2131755214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFragment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_grabsingle = null;
    target.image_order = null;
    target.image_found = null;
    target.text_found = null;
    target.image_my = null;
    target.text_grabsinle = null;
    target.text_order = null;
    target.text_my = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
  }
}
