/*
 * Binds the fragment's SmartRefreshLayout and RecyclerView fields by view id and nulls them again
 * in unbind. findRequiredViewAsType fails when a view is missing or of the wrong type. unbind
 * clears target first, so calling it a second time throws IllegalStateException.
 */
package com.dalnovel.xzmgoo.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlvContent = null;
  }
}
