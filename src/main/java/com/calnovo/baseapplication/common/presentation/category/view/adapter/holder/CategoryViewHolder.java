/*
 * Holds the image and title views of one category row in a RecyclerView, finding them once with
 * ButterKnife when the holder is built so an adapter can fill them without repeated lookups.
 */
package com.calnovo.baseapplication.common.presentation.category.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_category_image) public ImageView ivCategoryImage;
  @BindView(R.id.tv_category_title) public TextView tvCategoryTitle;

  public CategoryViewHolder(View view) {
    super(view);
    // Both fields stay null until this bind call returns.
    ButterKnife.bind(this, view);
  }
}
