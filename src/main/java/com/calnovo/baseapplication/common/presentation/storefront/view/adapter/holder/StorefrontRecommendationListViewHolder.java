/*
 * Wraps one storefront row holding a TitledRecommendationRecyclerView, bound by ButterKnife from
 * the row view in the constructor.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledRecommendationRecyclerView;

public class StorefrontRecommendationListViewHolder extends RecyclerView.ViewHolder {

  /**
   * The issue, publication and story row holders use the same id, and each expects its own view
   * class under it.
   */
  @BindView(R.id.titled_recycler_view)
  public TitledRecommendationRecyclerView titledRecommendationRecyclerView;

  public StorefrontRecommendationListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
