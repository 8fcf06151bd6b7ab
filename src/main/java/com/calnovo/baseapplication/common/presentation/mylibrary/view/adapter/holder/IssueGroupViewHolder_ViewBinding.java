/*
 * Finds the ten cover images and the two text views of the issue group holder in the row view, and
 * nulls them again on unbind. The holder is kept in target so unbind can reach it. Clearing target
 * first makes any later unbind call fail.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class IssueGroupViewHolder_ViewBinding implements Unbinder {
  private IssueGroupViewHolder target;

  public IssueGroupViewHolder_ViewBinding(IssueGroupViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not an ImageView or TextView,
    // throws at bind time, so the row layout has to provide all twelve ids.
    target.ivCoverMiddle = Utils.findRequiredViewAsType(source, R.id.iv_cover_middle, "field 'ivCoverMiddle'", ImageView.class);
    target.ivCoverDeeper = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper, "field 'ivCoverDeeper'", ImageView.class);
    target.ivCoverDeeper2 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_2, "field 'ivCoverDeeper2'", ImageView.class);
    target.ivCoverDeeper3 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_3, "field 'ivCoverDeeper3'", ImageView.class);
    target.ivCoverDeeper4 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_4, "field 'ivCoverDeeper4'", ImageView.class);
    target.ivCoverDeeper5 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_5, "field 'ivCoverDeeper5'", ImageView.class);
    target.ivCoverDeeper6 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_6, "field 'ivCoverDeeper6'", ImageView.class);
    target.ivCoverDeeper7 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_7, "field 'ivCoverDeeper7'", ImageView.class);
    target.ivCoverDeeper8 = Utils.findRequiredViewAsType(source, R.id.iv_cover_deeper_8, "field 'ivCoverDeeper8'", ImageView.class);
    // The front cover is bound last here, but getLoadedImageViews reads it first; the lookup order
    // has no effect on that.
    target.ivCoverFront = Utils.findRequiredViewAsType(source, R.id.iv_cover_front, "field 'ivCoverFront'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_publication_name, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueGroupViewHolder target = this.target;
    // Rejects a second unbind, since the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverMiddle = null;
    target.ivCoverDeeper = null;
    target.ivCoverDeeper2 = null;
    target.ivCoverDeeper3 = null;
    target.ivCoverDeeper4 = null;
    target.ivCoverDeeper5 = null;
    target.ivCoverDeeper6 = null;
    target.ivCoverDeeper7 = null;
    target.ivCoverDeeper8 = null;
    target.ivCoverFront = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
