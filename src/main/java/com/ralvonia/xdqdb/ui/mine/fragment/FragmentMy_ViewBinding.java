/*
 * Connects a FragmentMy to its layout. Five text views are stored into the fragment's fields.
 * Eleven more views each get a debouncing listener that passes the clicked view to the fragment's
 * single onClicks, which has to branch on the view's id. Those eleven views are held only here,
 * one field each, so that unbind can detach them. unbind clears the text fields and listeners and
 * refuses a second call.
 */
package com.ralvonia.xdqdb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Binds FragmentMy's five texts and sends the clicks of its eleven entries to onClicks.
 */
public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks a binding that was already released.
   */
  private FragmentMy target;

  /**
   * One field per clickable entry, kept solely so that unbind can detach it; the fragment never
   * sees these views.
   */
  private View view2131755624;

  private View view2131755625;

  private View view2131755626;

  private View view2131755627;

  private View view2131755628;

  private View view2131755629;

  private View view2131755630;

  private View view2131755631;

  private View view2131755632;

  private View view2131755633;

  private View view2131755634;

  /**
   * There is only a two-argument constructor, because a fragment has no window of its own to
   * search. The caller supplies the root view, and every id below must be inside it or the lookup
   * throws.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes these calls throw with the quoted
    // description, so a layout edit fails at bind time.
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tvMyMoney, "field 'tvMyMoney'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.is_infor = Utils.findRequiredViewAsType(source, R.id.is_infor, "field 'is_infor'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tvAuthStatus, "field 'tvAuthStatus'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    // All eleven listeners feed the same onClicks. Adding an entry here therefore also means
    // handling its id in onClicks.
    view = Utils.findRequiredView(source, R.id.imMsg, "method 'onClicks'");
    view2131755624 = view;
    // DebouncingOnClickListener uses one flag shared by every such listener. A second tap on any
    // of these entries before the main thread re-enables the flag is dropped, so two entries
    // tapped together call onClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClicks'");
    view2131755625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineOrder, "method 'onClicks'");
    view2131755626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommendOrder, "method 'onClicks'");
    view2131755627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFreeOrder, "method 'onClicks'");
    view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_isformation, "method 'onClicks'");
    view2131755629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite, "method 'onClicks'");
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llService, "method 'onClicks'");
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedBack, "method 'onClicks'");
    view2131755632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onClicks'");
    view2131755633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "method 'onClicks'");
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The text fields are nulled, so fragment code that touches them after this point sees null
    // rather than the old views.
    target.tvMyMoney = null;
    target.tvPhone = null;
    target.is_infor = null;
    target.tvAuthStatus = null;
    target.user_phone = null;

    // Detaching each listener drops the fragment reference that each one captured, so the old view
    // tree no longer holds the fragment.
    view2131755624.setOnClickListener(null);
    view2131755624 = null;
    view2131755625.setOnClickListener(null);
    view2131755625 = null;
    view2131755626.setOnClickListener(null);
    view2131755626 = null;
    view2131755627.setOnClickListener(null);
    view2131755627 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755629.setOnClickListener(null);
    view2131755629 = null;
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755632.setOnClickListener(null);
    view2131755632 = null;
    view2131755633.setOnClickListener(null);
    view2131755633 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
  }
}
