/*
 * Wraps one storefront row holding a TitledPublicationRecyclerView, which ButterKnife binds from
 * the row view during construction.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledPublicationRecyclerView;

public class StorefrontPublicationListViewHolder extends RecyclerView.ViewHolder {

  /**
   * Uses the same id, titled_recycler_view, as the other storefront row holders, so the layout for
   * this row must have a TitledPublicationRecyclerView under that id.
   */
  @BindView(R.id.titled_recycler_view)
  public TitledPublicationRecyclerView titledPublicationRecyclerView;

  public StorefrontPublicationListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
