/*
 * Binds FeedbackActivity's views from a root view into the activity's fields and attaches click
 * listeners that forward to its goBack, onClickes and upLoadFeedback methods. Every lookup is for
 * a required view, so the activity's layout must already be set or construction fails with an
 * exception. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind clears the activity's fields, removes those listeners, and may run only once.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.utils.TakePhotoView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FeedbackActivity target;

  /**
   * Holds the back view only so unbind can remove the click listener attached in the constructor;
   * the other view fields follow the same pattern.
   */
  private View view2131755404;

  private View view2131755189;

  private View view2131755191;

  private View view2131755193;

  private View view2131755195;

  private View view2131755196;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'toolbar_title'", TextView.class);
    // One lookup serves both the typed field and the listener, so target.back and the clickable
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // DebouncingOnClickListener ignores a rapid repeat tap, so a double tap does not call goBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.fb_image1, "field 'image1'", TakePhotoView.class);
    // All four remove buttons share the onClickes handler, which receives the clicked view so it
    // can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.fb_no1, "field 'no1' and method 'onClickes'");
    target.no1 = Utils.castView(view, R.id.fb_no1, "field 'no1'", ImageView.class);
    view2131755189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickes(p0);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.fb_image2, "field 'image2'", TakePhotoView.class);
    view = Utils.findRequiredView(source, R.id.fb_no2, "field 'no2' and method 'onClickes'");
    target.no2 = Utils.castView(view, R.id.fb_no2, "field 'no2'", ImageView.class);
    view2131755191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickes(p0);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.fb_image3, "field 'image3'", TakePhotoView.class);
    view = Utils.findRequiredView(source, R.id.fb_no3, "field 'no3' and method 'onClickes'");
    target.no3 = Utils.castView(view, R.id.fb_no3, "field 'no3'", ImageView.class);
    view2131755193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickes(p0);
      }
    });
    target.image4 = Utils.findRequiredViewAsType(source, R.id.fb_image4, "field 'image4'", TakePhotoView.class);
    view = Utils.findRequiredView(source, R.id.fb_no4, "field 'no4' and method 'onClickes'");
    target.no4 = Utils.castView(view, R.id.fb_no4, "field 'no4'", ImageView.class);
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickes(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.fb_content, "field 'content'", EditText.class);
    // The upload button gets no field on the activity; only this binding keeps a reference, and
    // only for unbinding.
    view = Utils.findRequiredView(source, R.id.fb_upload, "method 'upLoadFeedback'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws here instead of failing later on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call trips the guard above.
    this.target = null;

    target.toolbar_title = null;
    target.back = null;
    target.image1 = null;
    target.no1 = null;
    target.image2 = null;
    target.no2 = null;
    target.image3 = null;
    target.no3 = null;
    target.image4 = null;
    target.no4 = null;
    target.content = null;

    // Setting the listener to null drops the anonymous listeners, each of which holds a reference
    // to the activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    view2131755191.setOnClickListener(null);
    view2131755191 = null;
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
  }
}
