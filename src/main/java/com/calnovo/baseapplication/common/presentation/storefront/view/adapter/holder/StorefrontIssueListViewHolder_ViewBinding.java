/*
 * Binds and releases the single TitledIssueRecyclerView field of a StorefrontIssueListViewHolder.
 * The constructor takes the view with id titled_recycler_view from source and throws if it is
 * missing or is not a TitledIssueRecyclerView. unbind nulls the field once and rejects a second
 * call with IllegalStateException.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView;

public class StorefrontIssueListViewHolder_ViewBinding implements Unbinder {
  private StorefrontIssueListViewHolder target;

  public StorefrontIssueListViewHolder_ViewBinding(StorefrontIssueListViewHolder target,
      View source) {
    this.target = target;

    target.titledIssueRecyclerView = Utils.findRequiredViewAsType(source, R.id.titled_recycler_view, "field 'titledIssueRecyclerView'", TitledIssueRecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontIssueListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titledIssueRecyclerView = null;
  }
}
