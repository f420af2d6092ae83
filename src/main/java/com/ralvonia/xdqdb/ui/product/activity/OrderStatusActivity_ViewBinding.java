/*
 * Connects OrderStatusActivity to its layout. The constructor looks up each view by id under the
 * source view, stores it in the activity's fields, and attaches click listeners that forward to
 * checkBoxs, onClick or order_submit. The view fields here keep each clickable view so unbind can
 * later detach its listener. unbind clears every reference and may run only once.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private OrderStatusActivity target;

  /**
   * These references stay here because unbind nulls the activity's fields before it removes the
   * listeners. The two radio views and the submit view are held only here.
   */
  private View view2131755253;
  private View view2131755254;
  private View view2131755255;
  private View view2131755256;
  private View view2131755250;
  private View view2131755251;
  private View view2131755257;

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusActivity_ViewBinding(final OrderStatusActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'toolbar_title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_Back, "field 'toolbar_back'", RelativeLayout.class);
    target.shenkeing = Utils.findRequiredViewAsType(source, R.id.shenkeing, "field 'shenkeing'", LinearLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'item2'", RelativeLayout.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item_3, "field 'item3'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    // The view is looked up untyped first so the same reference can be cast into the CheckBox
    // field and also get the listener.
    view = Utils.findRequiredView(source, R.id.check_box1, "field 'checkBox1' and method 'checkBoxs'");
    target.checkBox1 = Utils.castView(view, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
    view2131755253 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap calls checkBoxs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box2, "field 'checkBox2' and method 'checkBoxs'");
    target.checkBox2 = Utils.castView(view, R.id.check_box2, "field 'checkBox2'", CheckBox.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box3, "field 'checkBox3' and method 'checkBoxs'");
    target.checkBox3 = Utils.castView(view, R.id.check_box3, "field 'checkBox3'", CheckBox.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box4, "field 'checkBox4' and method 'checkBoxs'");
    target.checkBox4 = Utils.castView(view, R.id.check_box4, "field 'checkBox4'", CheckBox.class);
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxs(p0);
      }
    });
    // The radio views have no field in the activity. They are only looked up to attach the
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.radio_fused, "method 'onClick'");
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_reFused, "method 'onClick'");
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing here keeps a rapid double tap from calling order_submit, and so the presenter,
    // twice.
    view = Utils.findRequiredView(source, R.id.order_submit, "method 'order_submit'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusActivity target = this.target;
    // A second unbind fails here instead of calling methods on the already nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.shenkeing = null;
    target.item2 = null;
    target.item3 = null;
    target.tvOrderStatus = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;

    // Listeners are removed through this class's own references, since the activity's fields were
    // nulled above.
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
  }
}
