/*
 * Connects UserInforActivity's fields to views in its layout and sends taps on the toolbar back
 * view to onBack. The one-argument constructor looks the views up under the window's decor view,
 * and each required lookup fails if an ID is missing or has the wrong type. unbind undoes
 * everything, nulling every field and removing the listener, and works only once.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class UserInforActivity_ViewBinding implements Unbinder {
    private UserInforActivity target;

    /**
     * Held only so that unbind can remove the click listener it put on the back view.
     */
    private View view7f0900c4;

    @UiThread
    public UserInforActivity_ViewBinding(UserInforActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInforActivity_ViewBinding(final UserInforActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
        // The back view is fetched once as a plain View and then cast, because the same instance
        // both fills the back field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_Back, "field 'back' and method 'onBack'");
        target.back = Utils.castView(view, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
        view7f0900c4 = view;
        // The debouncing listener filters out rapid repeat taps before calling onBack on the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.ifor_status, "field 'status'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.noInfor_name, "field 'name'", TextView.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.noInfor_id, "field 'idCard'", TextView.class);
        target.id_isfinish = Utils.findRequiredViewAsType(source, R.id.id_isfinish, "field 'id_isfinish'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.infor_City, "field 'city'", TextView.class);
        target.companyType = Utils.findRequiredViewAsType(source, R.id.infor_companyType, "field 'companyType'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.infor_companyName, "field 'companyName'", TextView.class);
        target.companyPhone = Utils.findRequiredViewAsType(source, R.id.info_companyPhone, "field 'companyPhone'", TextView.class);
        target.work_isfinish = Utils.findRequiredViewAsType(source, R.id.work_isfinish, "field 'work_isfinish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInforActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.back = null;
        target.status = null;
        target.name = null;
        target.idCard = null;
        target.id_isfinish = null;
        target.city = null;
        target.companyType = null;
        target.companyName = null;
        target.companyPhone = null;
        target.work_isfinish = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // held through the view.
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
    }
}
