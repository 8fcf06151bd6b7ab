/*
 * Binds the TitledRecommendationRecyclerView of a StorefrontRecommendationListViewHolder from a
 * source view and clears it on unbind. Utils.findRequiredViewAsType throws if titled_recycler_view
 * is missing or holds another view class, so a row from a layout without that view fails here.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledRecommendationRecyclerView;

public class StorefrontRecommendationListViewHolder_ViewBinding implements Unbinder {
  private StorefrontRecommendationListViewHolder target;

  public StorefrontRecommendationListViewHolder_ViewBinding(
      StorefrontRecommendationListViewHolder target, View source) {
    this.target = target;

    target.titledRecommendationRecyclerView = Utils.findRequiredViewAsType(source, R.id.titled_recycler_view, "field 'titledRecommendationRecyclerView'", TitledRecommendationRecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontRecommendationListViewHolder target = this.target;
    // unbind is single-use: the target reference is nulled right after this check, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titledRecommendationRecyclerView = null;
  }
}
