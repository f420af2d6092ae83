/*
 * Connects an ExhibitionEditActivity's views to its fields and sends clicks on five of those views
 * to its onClick, then undoes both in unbind. The one-argument constructor searches under the
 * window's decor view and passes that root to the two-argument constructor. That constructor fills
 * each field through a required lookup that also checks the view's type, and it keeps a reference
 * to every view that got a listener. unbind nulls the target's fields and detaches every stored
 * listener, and a second call throws because target is already null.
 */
package com.ralvonia.xdqdb.ui.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class ExhibitionEditActivity_ViewBinding implements Unbinder {
  private ExhibitionEditActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners; the first is also
   * stored as target.back, the other four get no field.
   */
  private View view2131755404;

  private View view2131755595;

  private View view2131755596;

  private View view2131755597;

  private View view2131755586;

  @UiThread
  public ExhibitionEditActivity_ViewBinding(ExhibitionEditActivity target) {
    // The decor view is the search root, so every id looked up below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionEditActivity_ViewBinding(final ExhibitionEditActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the back field and its click binding; the description string names
    // both so that a missing-view error says what needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // rapid double tap reaches onClick once; all five listeners call the same target.onClick,
    // which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edEName, "field 'etName'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etEJob, "field 'etJob'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etEPhone, "field 'etPhone'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvExName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvEJob, "field 'tvJob'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.tvRlayout, "field 'relativeLayout'", RelativeLayout.class);
    target.saveImage = Utils.findRequiredViewAsType(source, R.id.image10, "field 'saveImage'", ImageView.class);
    target.reBrowse = Utils.findRequiredViewAsType(source, R.id.rlBrowse, "field 'reBrowse'", RelativeLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.llView, "field 'llView'", LinearLayout.class);
    // tvShare, tvSave, tvBrowse and browse are bound for clicks only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view2131755596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrowse, "method 'onClick'");
    view2131755597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browse, "method 'onClick'");
    view2131755586 = view;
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
    ExhibitionEditActivity target = this.target;
    // A null target is the only record that bindings were cleared, so a second unbind fails here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.etName = null;
    target.etJob = null;
    target.etPhone = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvJob = null;
    target.relativeLayout = null;
    target.saveImage = null;
    target.reBrowse = null;
    target.llView = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the released activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755596.setOnClickListener(null);
    view2131755596 = null;
    view2131755597.setOnClickListener(null);
    view2131755597 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
