/*
 * Keeps the three views of one international-store row: a country icon, a name text and a radio
 * button. ButterKnife looks them up in the row when the holder is built.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;

public class InternationalStoresViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.iv_country_icon) public ImageView ivCountryIcon;

  @BindView(R.id.tv_cydenex_country_name) public TextView tvCydenexCountryName;

  /**
   * Looks up the id named radio from com.facebook.R rather than the app's own R.
   */
  @BindView(com.facebook.R.id.radio) public RadioButton radioButton;

  public InternationalStoresViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
