/*
 * Binds UserNoInforActivity's eight view fields and sends taps on four views to upLoad, inforID,
 * inforWorks and inforCity. The toolbar back view is bound only as a field, because the activity
 * sets its click handling itself. Each tapped view is kept in its own field so that unbind can
 * remove its listener. unbind clears all fields and listeners once and throws if it is called
 * again.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvonia.xdqdb.R;

public class UserNoInforActivity_ViewBinding implements Unbinder {
    private UserNoInforActivity target;

    private View view7f0900f2;
    private View view7f0900ee;
    private View view7f0900f3;
    private View view7f0900eb;

    @UiThread
    public UserNoInforActivity_ViewBinding(UserNoInforActivity target) {
        // With no explicit root, lookups run under the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNoInforActivity_ViewBinding(final UserNoInforActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_Title, "field 'title'", TextView.class);
        // A plain lookup with no listener, unlike UserInforActivity_ViewBinding, so the activity's
        // own back listener stays in place.
        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_Back, "field 'back'", RelativeLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.noInfor_name, "field 'name'", EditText.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.noInfor_id, "field 'id'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.infor_City, "field 'city'", TextView.class);
        target.id_isfinish = Utils.findRequiredViewAsType(source, R.id.id_isfinish, "field 'id_isfinish'", TextView.class);
        target.work_isfinish = Utils.findRequiredViewAsType(source, R.id.work_isfinish, "field 'work_isfinish'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.ifor_status, "field 'status'", TextView.class);
        // Views bound only for their methods are fetched without a cast and stored in a field for
        // later use by unbind.
        view = Utils.findRequiredView(source, R.id.noInfor_upLoad, "method 'upLoad'");
        view7f0900f2 = view;
        // Each debouncing listener filters out rapid repeat taps before calling the matching
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoad();
            }
        });
        view = Utils.findRequiredView(source, R.id.infor_ID, "method 'inforID'");
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inforID();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_works, "method 'inforWorks'");
        view7f0900f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inforWorks();
            }
        });
        view = Utils.findRequiredView(source, R.id.infor_click_City, "method 'inforCity'");
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inforCity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNoInforActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.back = null;
        target.name = null;
        target.id = null;
        target.city = null;
        target.id_isfinish = null;
        target.work_isfinish = null;
        target.status = null;

        // Removing the four listeners drops the references to the activity held through those
        // views. The back view is not touched, because this class never gave it a listener.
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
    }
}
