/*
 * Binds a FragmentEnterprise to the views inside a source view. Eight TextViews are looked up by
 * id, cast, stored in the fragment's fields and wired so that a click calls selectData with the
 * clicked view. Two more views are wired to reSet and determine without being stored on the
 * fragment. Every clicked view is also kept in a private field so that unbind can later detach its
 * listener. Construction is marked for the UI thread, and unbind may run only once: a second call
 * throws IllegalStateException.
 */
package com.ralvonia.xdqdb.ui.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class FragmentEnterprise_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  private FragmentEnterprise target;

  /**
   * Keeps the enterprise_YongTu view so unbind can remove its click listener; each view field
   * below does the same for one other clickable view, in the order they are bound.
   */
  private View view2131755312;

  private View view2131755313;

  private View view2131755314;

  private View view2131755315;

  private View view2131755316;

  private View view2131755317;

  private View view2131755318;

  private View view2131755319;

  private View view2131755321;

  private View view2131755322;

  @UiThread
  public FragmentEnterprise_ViewBinding(final FragmentEnterprise target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.enterprise_YongTu, "field 'YongTu' and method 'selectData'");
    // castView throws if the found view is not a TextView; otherwise the fragment's YongTu field
    // points at it.
    target.YongTu = Utils.castView(view, R.id.enterprise_YongTu, "field 'YongTu'", TextView.class);
    view2131755312 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap calls selectData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight fields share this handler, and selectData gets the clicked view so it can tell
        // which field was tapped.
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_ChengShi, "field 'ChengShi' and method 'selectData'");
    target.ChengShi = Utils.castView(view, R.id.enterprise_ChengShi, "field 'ChengShi'", TextView.class);
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_EDu, "field 'EDu' and method 'selectData'");
    target.EDu = Utils.castView(view, R.id.enterprise_EDu, "field 'EDu'", TextView.class);
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_QiXian, "field 'QiXian' and method 'selectData'");
    target.QiXian = Utils.castView(view, R.id.enterprise_QiXian, "field 'QiXian'", TextView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_LeiXing, "field 'LeiXing' and method 'selectData'");
    target.LeiXing = Utils.castView(view, R.id.enterprise_LeiXing, "field 'LeiXing'", TextView.class);
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_ZhiZhao, "field 'ZhiZhao' and method 'selectData'");
    target.ZhiZhao = Utils.castView(view, R.id.enterprise_ZhiZhao, "field 'ZhiZhao'", TextView.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_DuiGong, "field 'DuiGong' and method 'selectData'");
    target.DuiGong = Utils.castView(view, R.id.enterprise_DuiGong, "field 'DuiGong'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_DuiSi, "field 'DuiSi' and method 'selectData'");
    target.DuiSi = Utils.castView(view, R.id.enterprise_DuiSi, "field 'DuiSi'", TextView.class);
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectData(clickedView);
      }
    });
    // The reset and confirm views are only kept here for unbind; the fragment has no field for
    // them, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.enterprise_reset, "method 'reSet'");
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_determine, "method 'determine'");
    view2131755322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.determine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnterprise target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding no longer holds the fragment.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views, which are no longer
    // valid once unbound.
    target.YongTu = null;
    target.ChengShi = null;
    target.EDu = null;
    target.QiXian = null;
    target.LeiXing = null;
    target.ZhiZhao = null;
    target.DuiGong = null;
    target.DuiSi = null;

    // Removing each listener stops clicks on a still-attached view from reaching the fragment
    // after unbind; each private field is then nulled.
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755322.setOnClickListener(null);
    view2131755322 = null;
  }
}
