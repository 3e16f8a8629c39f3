/*
 * Connects MedalFragment's annotated fields and click handlers to a layout. The constructor looks
 * up each required view, stores it on the fragment and routes clicks on the overlay and its button
 * through debouncing listeners to doFalseClick and doRequestPermission. unbind reverses this and
 * may run only once.
 */
package com.dalnovel.xzmgoo.ui.medal.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

public class MedalFragment_ViewBinding implements Unbinder {
    private MedalFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View flRelocRootClickView;
    private View tvRelocBtnClickView;

    public MedalFragment_ViewBinding(MedalFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_medal_top, "field 'mTitleBar'", TitleBar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.fl_fg_medal_reloc_root, "field 'flRelocRoot' and method 'doFalseClick'");
        target.flRelocRoot = view;
        flRelocRootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doFalseClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reloca_btn, "field 'tvRelocBtn' and method 'doRequestPermission'");
        // The view is looked up once; it is cast to TextView for the field, while the uncast
        // reference keeps the click listener.
        target.tvRelocBtn = Utils.castView(view, R.id.tv_reloca_btn, "field 'tvRelocBtn'", TextView.class);
        tvRelocBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doRequestPermission(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MedalFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.refresh = null;
        target.rlvContent = null;
        target.flRelocRoot = null;
        target.tvRelocBtn = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        flRelocRootClickView.setOnClickListener(null);
        flRelocRootClickView = null;
        tvRelocBtnClickView.setOnClickListener(null);
        tvRelocBtnClickView = null;
    }
}
