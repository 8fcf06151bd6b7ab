/*
 * Row holder for a grouped set of issues, showing a stack of up to ten cover images with a title
 * and subtitle. The constructor binds all views through ButterKnife. getLoadedImageViews picks out
 * the covers that carry a transition name, ordered from the front cover back through the deepest
 * one.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;

import java.util.ArrayList;
import java.util.List;

public class IssueGroupViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_cover_middle)
  public ImageView ivCoverMiddle;
  @BindView(R.id.iv_cover_deeper)
  public ImageView ivCoverDeeper;
  @BindView(R.id.iv_cover_deeper_2)
  public ImageView ivCoverDeeper2;
  @BindView(R.id.iv_cover_deeper_3)
  public ImageView ivCoverDeeper3;
  @BindView(R.id.iv_cover_deeper_4)
  public ImageView ivCoverDeeper4;
  @BindView(R.id.iv_cover_deeper_5)
  public ImageView ivCoverDeeper5;
  @BindView(R.id.iv_cover_deeper_6)
  public ImageView ivCoverDeeper6;
  @BindView(R.id.iv_cover_deeper_7)
  public ImageView ivCoverDeeper7;
  @BindView(R.id.iv_cover_deeper_8)
  public ImageView ivCoverDeeper8;
  @BindView(R.id.iv_cover_front)
  public ImageView ivCoverFront;
  @BindView(R.id.tv_publication_name)
  public TextView tvTitle;
  @BindView(R.id.tv_issue_name)
  public TextView tvSubTitle;

  public IssueGroupViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Returns a new array, which is empty when no cover has a transition name. Example: if only the
   * front and middle covers have names, the result has length 2, with front at index 0 and middle
   * at index 1.
   */
  public ImageView[] getLoadedImageViews() {
    List<ImageView> imageViews = new ArrayList<>();
    addIfNotEmpty(ivCoverFront, imageViews);
    addIfNotEmpty(ivCoverMiddle, imageViews);
    addIfNotEmpty(ivCoverDeeper, imageViews);
    addIfNotEmpty(ivCoverDeeper2, imageViews);
    addIfNotEmpty(ivCoverDeeper3, imageViews);
    addIfNotEmpty(ivCoverDeeper4, imageViews);
    addIfNotEmpty(ivCoverDeeper5, imageViews);
    addIfNotEmpty(ivCoverDeeper6, imageViews);
    addIfNotEmpty(ivCoverDeeper7, imageViews);
    addIfNotEmpty(ivCoverDeeper8, imageViews);
    return imageViews.toArray(new ImageView[imageViews.size()]);
  }

  // Only covers that were given a transition name are collected.
  private void addIfNotEmpty(ImageView imageView, List<ImageView> imageViews) {
    // Only null is rejected, so a cover whose transition name is an empty string is still
    // collected. The view must already be bound, or this call throws.
    if (imageView.getTransitionName() != null) {
      imageViews.add(imageView);
    }
  }

}
