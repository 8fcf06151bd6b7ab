/*
 * Extends the base binding so it also fills the story view's own tvTitle and mRecyclerView, which
 * hide the base fields, from the same source views.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class TitledStoryRecyclerView_ViewBinding extends BaseTitledRecyclerView_ViewBinding {
  private TitledStoryRecyclerView target;

  public TitledStoryRecyclerView_ViewBinding(TitledStoryRecyclerView target) {
    this(target, target);
  }

  public TitledStoryRecyclerView_ViewBinding(TitledStoryRecyclerView target, View source) {
    // The base binding runs first, filling the base fields and setting up the view-all click
    // handling.
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitledStoryRecyclerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    // The subclass fields are cleared before the base binding clears its own fields and the click
    // listener.
    super.unbind();
  }
}
