/*
 * Binds the fragment's six labels and two buttons to the layout found under source and routes
 * their clicks into the fragment. The constructor looks up each view by id, stores the six label
 * views in the fragment's fields, and installs debounced listeners that call selectData, reSet or
 * determine. It keeps each clicked view so that unbind() can detach it later. unbind() may run
 * only once: it clears the fragment's fields and every listener, and a second call throws.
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

public class FragmentPersonal_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); null marks the bindings as cleared.
     */
    private FragmentPersonal target;

    /**
     * Kept only so unbind() can remove the click listeners; reset and determine have no matching
     * fragment field.
     */
    private View viewYongTu;
    private View viewChengShi;
    private View viewEDu;
    private View viewQiXian;
    private View viewSheBao;
    private View viewGongJiJin;
    private View viewReset;
    private View viewDetermine;

    /**
     * Must run on the UI thread. The description strings appear in the exception thrown when an id
     * is missing from source or its view is not a TextView.
     */
    @UiThread
    public FragmentPersonal_ViewBinding(final FragmentPersonal target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.personal_YongTu, "field 'YongTu' and method 'selectData'");
        target.YongTu = Utils.castView(view, R.id.personal_YongTu, "field 'YongTu'", TextView.class);
        viewYongTu = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // quick repeated taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        // The city label goes to the same selectData handler, which branches on the view id to
        // open the city picker.
        view = Utils.findRequiredView(source, R.id.personal_ChengShi, "field 'ChengShi' and method 'selectData'");
        target.ChengShi = Utils.castView(view, R.id.personal_ChengShi, "field 'ChengShi'", TextView.class);
        viewChengShi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_EDu, "field 'EDu' and method 'selectData'");
        target.EDu = Utils.castView(view, R.id.personal_EDu, "field 'EDu'", TextView.class);
        viewEDu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_QiXian, "field 'QiXian' and method 'selectData'");
        target.QiXian = Utils.castView(view, R.id.personal_QiXian, "field 'QiXian'", TextView.class);
        viewQiXian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_SheBao, "field 'SheBao' and method 'selectData'");
        target.SheBao = Utils.castView(view, R.id.personal_SheBao, "field 'SheBao'", TextView.class);
        viewSheBao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_GongJiJin, "field 'GongJiJin' and method 'selectData'");
        target.GongJiJin = Utils.castView(view, R.id.personal_GongJiJin, "field 'GongJiJin'", TextView.class);
        viewGongJiJin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectData(clickedView);
            }
        });
        // The two buttons are looked up only for their click listeners; they are not cast or
        // stored in the fragment.
        view = Utils.findRequiredView(source, R.id.personal_reset, "method 'reSet'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reSet();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_determine, "method 'determine'");
        viewDetermine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.determine();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied and the field set to null before anything is cleared, so a second
        // unbind() finds null and throws IllegalStateException.
        FragmentPersonal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, any fragment code that touches the labels gets a
        // NullPointerException.
        target.YongTu = null;
        target.ChengShi = null;
        target.EDu = null;
        target.QiXian = null;
        target.SheBao = null;
        target.GongJiJin = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        viewYongTu.setOnClickListener(null);
        viewYongTu = null;
        viewChengShi.setOnClickListener(null);
        viewChengShi = null;
        viewEDu.setOnClickListener(null);
        viewEDu = null;
        viewQiXian.setOnClickListener(null);
        viewQiXian = null;
        viewSheBao.setOnClickListener(null);
        viewSheBao = null;
        viewGongJiJin.setOnClickListener(null);
        viewGongJiJin = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewDetermine.setOnClickListener(null);
        viewDetermine = null;
    }
}
