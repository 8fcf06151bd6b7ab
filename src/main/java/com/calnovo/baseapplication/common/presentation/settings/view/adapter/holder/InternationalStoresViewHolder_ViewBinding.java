/*
 * Finds the three row views of an InternationalStoresViewHolder in a source view and assigns them,
 * then clears them on unbind. The constructor fails through Utils.findRequiredViewAsType if any id
 * is absent or its view has the wrong class. unbind may run once, and after that target is null.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class InternationalStoresViewHolder_ViewBinding implements Unbinder {
  private InternationalStoresViewHolder target;

  public InternationalStoresViewHolder_ViewBinding(InternationalStoresViewHolder target,
      View source) {
    this.target = target;

    target.ivCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'ivCountryIcon'", ImageView.class);
    target.tvCydenexCountryName = Utils.findRequiredViewAsType(source, R.id.tv_cydenex_country_name, "field 'tvCydenexCountryName'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, com.facebook.R.id.radio, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    InternationalStoresViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryIcon = null;
    target.tvCydenexCountryName = null;
    target.radioButton = null;
  }
}
