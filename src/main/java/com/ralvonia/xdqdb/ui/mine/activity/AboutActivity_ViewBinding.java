/*
 * Ties an AboutActivity to three views. The back view is stored as a field and given a debouncing
 * listener that calls onBack without passing the view. The title and version texts are looked up
 * into fields. unbind clears all three fields and the one listener.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

/**
 * Binds AboutActivity's toolbar and version text; the back view calls onBack.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131755404;

  /**
   * The one-argument form searches the whole decor view, so the content view must be set before it
   * is called.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Lookup order has no effect, because each call searches source independently.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    target.banben = Utils.findRequiredViewAsType(source, R.id.about_banben, "field 'banben'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.banben = null;

    view2131755404.setOnClickListener(null);
    view2131755404 = null;
  }
}
