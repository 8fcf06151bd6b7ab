/*
 * Shows a recommendation list in the titled row, built like the issue list. An IssueListAdapter
 * over an owned list is made during construction, and updateDataset pushes a
 * RecommendationListItem's code, name, type and issues into it before refreshing. The click
 * listener has its own setter name but reaches the adapter the same way.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import app.model.RecommendationListItem;
import app.subscription.IssueView;
import app.storefront.view.adapter.IssueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledRecommendationRecyclerView extends BaseTitledRecyclerView {

  private IssueListAdapter mAdapter;
  private List<IssueView> mDataset;
  private IssueListAdapter.OnIssueItemClickListener mOnIssueClickListener;

  public TitledRecommendationRecyclerView(Context context) {
    super(context);
  }

  public TitledRecommendationRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TitledRecommendationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TitledRecommendationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The metadata is set on the adapter before the refresh, and the shared list is cleared and
   * refilled in place so the adapter's reference stays valid.
   */
  private void updateView(String listCode, String title, String type, List<IssueView> issues) {
    mAdapter.setListCode(listCode);
    mAdapter.setTitle(title);
    mAdapter.setType(type);

    mDataset.clear();
    mDataset.addAll(issues);

    mAdapter.notifyDataSetChanged();
  }

  @Override protected void init(Context context) {
    // This must come before super.init, which runs from the superclass constructor before any
    // constructor body here.
    listViewTypeId = RECOMMENDATIONS_LIST;
    super.init(context);
  }

  @Override
  void initAdapter() {
    mDataset = new ArrayList<>();
    mAdapter = new IssueListAdapter(getContext(), mDataset, mOnIssueClickListener, listCode, type,
        title);
    mRecyclerView.setAdapter(mAdapter);
  }

  public void setOnRecommendationsClickListener(IssueListAdapter.OnIssueItemClickListener onIssueClickListener) {
    this.mOnIssueClickListener = onIssueClickListener;
    mAdapter.setOnClickIssueItemListener(mOnIssueClickListener);
  }

  public void updateDataset(RecommendationListItem model) {
    super.updateDataset(model);
    updateView(model.getCode(), model.getName(), model.getType(), model.getIssues());
  }

  /**
   * Only the adapter gets the passed type; super.updateDataset stores the model's own type for the
   * view-all callback.
   */
  public void updateDataset(RecommendationListItem model, String type) {
    super.updateDataset(model);
    updateView(model.getCode(), model.getName(), type, model.getIssues());
  }
}
