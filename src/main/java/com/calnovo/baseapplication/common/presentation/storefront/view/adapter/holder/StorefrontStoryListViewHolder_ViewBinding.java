/*
 * Binds and clears the TitledStoryRecyclerView field of a StorefrontStoryListViewHolder. The
 * constructor fetches titled_recycler_view from source and throws if it is missing or of another
 * type. unbind may be called once, nulling the field and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledStoryRecyclerView;

public class StorefrontStoryListViewHolder_ViewBinding implements Unbinder {
  private StorefrontStoryListViewHolder target;

  public StorefrontStoryListViewHolder_ViewBinding(StorefrontStoryListViewHolder target,
      View source) {
    this.target = target;

    target.titledStoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.titled_recycler_view, "field 'titledStoryRecyclerView'", TitledStoryRecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontStoryListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titledStoryRecyclerView = null;
  }
}
