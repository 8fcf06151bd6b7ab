/*
 * Connects BaseTitledRecyclerView's bound fields to views found by id under a source view, and
 * routes clicks on the view-all label to onTvViewAllClicked; unbind reverses all of it.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class BaseTitledRecyclerView_ViewBinding implements Unbinder {
  private BaseTitledRecyclerView target;

  private View viewTvViewAll;

  public BaseTitledRecyclerView_ViewBinding(BaseTitledRecyclerView target) {
    // Uses the widget itself as the root to search.
    this(target, target);
  }

  public BaseTitledRecyclerView_ViewBinding(final BaseTitledRecyclerView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup is required, so a layout without tv_view_all fails here; the debouncing listener
    // filters repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll' and method 'onTvViewAllClicked'");
    target.tvViewAll = Utils.castView(view, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    viewTvViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvViewAllClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseTitledRecyclerView target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvViewAll = null;
    target.mRecyclerView = null;

    // Removing the listener stops the label from calling back into the widget.
    viewTvViewAll.setOnClickListener(null);
    viewTvViewAll = null;
  }
}
