/*
 * Binds the fragment's SmartRefreshLayout and RecyclerView fields by view id and clears them in
 * unbind. findRequiredViewAsType fails when a view is missing or of the wrong type. unbind works
 * once: it nulls target, so a second call throws IllegalStateException.
 */
package com.dalnovel.xzmgoo.ui.chats.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

public class ILookedChatsFragment_ViewBinding implements Unbinder {
  private ILookedChatsFragment target;

  public ILookedChatsFragment_ViewBinding(ILookedChatsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fg_i_looked, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlvLooked = Utils.findRequiredViewAsType(source, R.id.rlv_chats_looked, "field 'rlvLooked'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ILookedChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlvLooked = null;
  }
}
