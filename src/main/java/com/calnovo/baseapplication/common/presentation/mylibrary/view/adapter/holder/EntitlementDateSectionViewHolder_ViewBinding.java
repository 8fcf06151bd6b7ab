/*
 * Finds the date section holder's title view in the row and later releases it. The holder is
 * remembered so that unbind can clear it.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class EntitlementDateSectionViewHolder_ViewBinding implements Unbinder {
  private EntitlementDateSectionViewHolder target;

  public EntitlementDateSectionViewHolder_ViewBinding(EntitlementDateSectionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or if the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    EntitlementDateSectionViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
