/*
 * Row holder for a date section heading in a RecyclerView list. Its constructor binds the title
 * TextView through ButterKnife, so the row layout must contain a view with the title id.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.audiencemedia.app2257.R;

public class EntitlementDateSectionViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.title) public TextView title;

  public EntitlementDateSectionViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
