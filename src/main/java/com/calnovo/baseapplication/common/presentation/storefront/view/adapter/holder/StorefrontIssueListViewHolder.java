/*
 * Wraps one storefront row that holds a TitledIssueRecyclerView. ButterKnife binds it from the row
 * view as soon as the holder is created, so the field is set before any use.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView;

public class StorefrontIssueListViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.titled_recycler_view) public TitledIssueRecyclerView titledIssueRecyclerView;

  public StorefrontIssueListViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
