/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields by view id and nulls them in
 * unbind. findRequiredViewAsType fails when a view is missing or of the wrong type. Because unbind
 * clears target before it returns, a second call throws IllegalStateException.
 */
package com.dalnovel.xzmgoo.ui.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.xzmgoo.R;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.rlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_fg_topic_content, "field 'rlvTopic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_fg_topic_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTopic = null;
    target.refreshLayout = null;
  }
}
