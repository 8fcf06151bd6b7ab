/*
 * Binds every view field of the library entitlement holder from the row view and clears them again
 * on unbind. The parent binding runs first on the same target and source, then each extra view is
 * looked up by id. Unbind nulls this class's fields and then calls the parent's unbind, so the two
 * steps mirror each other.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.DownloadProgressButton;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder_ViewBinding;

public class EntitlementViewHolderMyLib_ViewBinding extends IssueViewHolder_ViewBinding {
  private EntitlementViewHolderMyLib target;

  public EntitlementViewHolderMyLib_ViewBinding(EntitlementViewHolderMyLib target, View source) {
    // Java requires this call to come first; it binds the IssueViewHolder fields before this class
    // adds its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the row layout. Typed lookups also
    // throw if the view has another class. A layout change that drops one of these ids therefore
    // fails as soon as the holder is bound.
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    // Untyped lookup, used for fields declared as a plain View.
    target.libraryIssueContainer = Utils.findRequiredView(source, R.id.library_issue_container, "field 'libraryIssueContainer'");
    target.downloadProgressContainer = Utils.findRequiredViewAsType(source, R.id.download_progress_container, "field 'downloadProgressContainer'", Group.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error_download, "field 'ivError'", ImageView.class);
    target.downloadIssueButtonProgress = Utils.findRequiredViewAsType(source, R.id.download_issue_progress_btn, "field 'downloadIssueButtonProgress'", DownloadProgressButton.class);
    target.progressDescription = Utils.findRequiredViewAsType(source, R.id.progress_description, "field 'progressDescription'", TextView.class);
    target.issueDownloadedIndicator = Utils.findRequiredView(source, R.id.v_issue_downloaded_indicator, "field 'issueDownloadedIndicator'");
    target.viewCheckableContainer = Utils.findRequiredView(source, R.id.issue_checkable_layer, "field 'viewCheckableContainer'");
    target.entitlementMoreOptions = Utils.findRequiredView(source, R.id.entitlement_recycler_item_mylib_options_rl, "field 'entitlementMoreOptions'");
    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescription'", TextView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", Group.class);
  }

  @Override
  public void unbind() {
    EntitlementViewHolderMyLib target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.ivOptions = null;
    target.libraryIssueContainer = null;
    target.downloadProgressContainer = null;
    target.ivError = null;
    target.downloadIssueButtonProgress = null;
    target.progressDescription = null;
    target.issueDownloadedIndicator = null;
    target.viewCheckableContainer = null;
    target.entitlementMoreOptions = null;
    target.errorDescription = null;
    target.errorContainer = null;

    // Runs after this class's fields are nulled, which reverses the constructor's order.
    super.unbind();
  }
}
