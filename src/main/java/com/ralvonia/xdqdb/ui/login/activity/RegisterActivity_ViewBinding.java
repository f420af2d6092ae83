/*
 * Binds RegisterActivity's views and click handlers. The constructor finds each required view by
 * ID, stores it in the activity's field, and attaches a DebouncingOnClickListener that forwards
 * clicks to the matching activity method. The one-argument form searches the window's decor view,
 * so the content layout must already be set. Clickable views are kept in fields so that unbind can
 * detach their listeners and clear the activity's fields; unbind may run only once.
 */
package com.ralvonia.xdqdb.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Each view field holds a clicked view only so that unbind can remove its listener.
   */
  private View view2131755404;

  private View view2131755263;

  private View view2131755260;

  private View view2131755264;

  private View view2131755265;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the source or the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
    // back is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
    view2131755404 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rg_pwd = Utils.findRequiredViewAsType(source, R.id.rg_pwd, "field 'rg_pwd'", EditText.class);
    target.rg_tell = Utils.findRequiredViewAsType(source, R.id.rg_tell, "field 'rg_tell'", EditText.class);
    target.rg_code = Utils.findRequiredViewAsType(source, R.id.rg_code, "field 'rg_code'", EditText.class);
    target.pwd_sh = Utils.findRequiredViewAsType(source, R.id.rg_pwd_sh, "field 'pwd_sh'", ImageView.class);
    target.rg_agree = Utils.findRequiredViewAsType(source, R.id.rg_agree, "field 'rg_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rg_sendCode, "field 'senCode' and method 'inSendCode'");
    target.senCode = Utils.castView(view, R.id.rg_sendCode, "field 'senCode'", TextView.class);
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inSendCode();
      }
    });
    // rg_pwd_s_h gets only a click handler; the icon field pwd_sh is bound from the separate ID
    // rg_pwd_sh.
    view = Utils.findRequiredView(source, R.id.rg_pwd_s_h, "method 'setSH'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSH();
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_register, "method 'inRegister'");
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgreement, "method 'RG_AGGREE'");
    view2131755265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RG_AGGREE();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rg_pwd = null;
    target.rg_tell = null;
    target.rg_code = null;
    target.pwd_sh = null;
    target.rg_agree = null;
    target.senCode = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755265.setOnClickListener(null);
    view2131755265 = null;
  }
}
