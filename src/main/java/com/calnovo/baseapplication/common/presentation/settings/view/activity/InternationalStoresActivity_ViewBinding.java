/*
 * Connects the four view fields of InternationalStoresActivity to views in its layout, and clears
 * them again later. The one-argument constructor looks the views up under the window's decor view,
 * while the two-argument one searches the root it is given. unbind may run once: it forgets the
 * target, then nulls every bound field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audiencemedia.app2257.R;
import com.calnovo.common.presentation.view.CalnovoToolbar;

public class InternationalStoresActivity_ViewBinding implements Unbinder {
  private InternationalStoresActivity target;

  public InternationalStoresActivity_ViewBinding(InternationalStoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws through ButterKnife if the id is absent or the view has another class, so
   * the layout must keep all four ids with these types.
   */
  public InternationalStoresActivity_ViewBinding(InternationalStoresActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CalnovoToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStubErrorView = Utils.findRequiredViewAsType(source, R.id.viewstub_error_view, "field 'viewStubErrorView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    InternationalStoresActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.viewStubErrorView = null;
  }
}
