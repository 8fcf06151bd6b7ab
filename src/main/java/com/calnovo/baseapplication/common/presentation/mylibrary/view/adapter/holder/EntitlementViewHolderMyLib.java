/*
 * Library row holder for an entitlement. It adds to IssueViewHolder the options menu, error state,
 * download progress, downloaded marker and checkable overlay views. The constructor only calls the
 * parent. These fields are filled by EntitlementViewHolderMyLib_ViewBinding, which runs the
 * parent's binding first.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.DownloadProgressButton;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder;

public class EntitlementViewHolderMyLib extends IssueViewHolder {

  @BindView(R.id.iv_options)
  public ImageView ivOptions;
  @BindView(R.id.library_issue_container)
  public View libraryIssueContainer;
  @BindView(R.id.iv_error_download)
  public ImageView ivError;
  @BindView(R.id.download_issue_progress_btn)
  public DownloadProgressButton downloadIssueButtonProgress;
  @BindView(R.id.progress_description)
  public TextView progressDescription;
  /**
   * This is a plain View, so it is bound without a type check.
   */
  @BindView(R.id.v_issue_downloaded_indicator)
  public View issueDownloadedIndicator;
  @BindView(R.id.issue_checkable_layer)
  public View viewCheckableContainer;
  @BindView(R.id.entitlement_recycler_item_mylib_options_rl)
  public View entitlementMoreOptions;
  @BindView(R.id.error_description)
  public TextView errorDescription;
  /**
   * errorContainer and downloadProgressContainer are ConstraintLayout groups, so one visibility
   * change shows or hides every view that group references.
   */
  @BindView(R.id.error_container)
  public Group errorContainer;
  @BindView(R.id.download_progress_container)
  public Group downloadProgressContainer;

  public EntitlementViewHolderMyLib(View itemView) {
    super(itemView);
  }
}
