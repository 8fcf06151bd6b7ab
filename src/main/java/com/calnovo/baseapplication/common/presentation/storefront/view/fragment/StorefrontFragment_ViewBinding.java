/*
 * Links the fragment's three view fields to views looked up by id in the inflated layout, and
 * clears them again. The constructor finds each id under source and fails if a view is missing or
 * has another type. unbind nulls the same fields once and throws on a second call.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;

public class StorefrontFragment_ViewBinding implements Unbinder {
  private StorefrontFragment target;

  public StorefrontFragment_ViewBinding(StorefrontFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStubErrorView = Utils.findRequiredViewAsType(source, R.id.viewstub_error_view, "field 'viewStubErrorView'", ViewStub.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StorefrontFragment target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.viewStubErrorView = null;
    target.recyclerView = null;
  }
}
