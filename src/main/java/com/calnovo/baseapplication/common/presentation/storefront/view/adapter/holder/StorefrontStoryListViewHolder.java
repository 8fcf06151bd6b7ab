/*
 * Wraps one storefront row holding a TitledStoryRecyclerView, which ButterKnife binds from the row
 * view while the holder is constructed, before the caller gets the holder.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledStoryRecyclerView;

public class StorefrontStoryListViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.titled_recycler_view) public TitledStoryRecyclerView titledStoryRecyclerView;

  public StorefrontStoryListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
