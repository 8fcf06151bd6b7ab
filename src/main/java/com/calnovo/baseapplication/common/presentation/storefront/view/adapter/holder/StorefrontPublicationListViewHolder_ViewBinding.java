/*
 * Assigns and clears the TitledPublicationRecyclerView of a StorefrontPublicationListViewHolder.
 * The constructor looks up titled_recycler_view in the source view and fails if it is absent or of
 * another class. unbind drops both the holder's field and the binding's target.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledPublicationRecyclerView;

public class StorefrontPublicationListViewHolder_ViewBinding implements Unbinder {
  private StorefrontPublicationListViewHolder target;

  public StorefrontPublicationListViewHolder_ViewBinding(StorefrontPublicationListViewHolder target,
      View source) {
    this.target = target;

    target.titledPublicationRecyclerView = Utils.findRequiredViewAsType(source, R.id.titled_recycler_view, "field 'titledPublicationRecyclerView'", TitledPublicationRecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontPublicationListViewHolder target = this.target;
    // Calling unbind twice throws here rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titledPublicationRecyclerView = null;
  }
}
