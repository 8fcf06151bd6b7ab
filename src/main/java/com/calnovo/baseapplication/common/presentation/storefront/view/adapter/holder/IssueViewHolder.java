/*
 * Keeps the views of one issue cell, a cover image and two text lines. ButterKnife binds them from
 * the item view in the constructor.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;

public class IssueViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_cover) public ImageView ivCover;

  /**
   * tvTitle is bound to the view with id tv_publication_name, and tvSubTitle to tv_issue_name.
   */
  @BindView(R.id.tv_publication_name) public TextView tvTitle;

  @BindView(R.id.tv_issue_name) public TextView tvSubTitle;

  public IssueViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
