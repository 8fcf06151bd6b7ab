/*
 * Looks up the cover, title and subtitle views of an IssueViewHolder in a source view and assigns
 * them. unbind then clears the holder's fields and its own reference so the views can be released.
 * A missing id or a wrong view class makes the constructor throw.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class IssueViewHolder_ViewBinding implements Unbinder {
  private IssueViewHolder target;

  public IssueViewHolder_ViewBinding(IssueViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_publication_name, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_issue_name, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueViewHolder target = this.target;
    // Only the first unbind succeeds, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
