/*
 * Shows an issue list in the titled row. It builds an IssueListAdapter over its own list during
 * construction, and updateDataset copies an IssueListItem's code, name, type and issues into that
 * adapter and refreshes the row. Because the adapter is built before any listener or metadata
 * exists, the setters pass these to it afterwards.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import app.model.IssueListItem;
import app.subscription.IssueView;
import app.storefront.view.adapter.IssueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledIssueRecyclerView extends BaseTitledRecyclerView {

  private IssueListAdapter mAdapter;
  private List<IssueView> mDataset;
  private IssueListAdapter.OnIssueItemClickListener mOnIssueClickListener;

  public TitledIssueRecyclerView(Context context) {
    super(context);
  }

  public TitledIssueRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TitledIssueRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TitledIssueRecyclerView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * The adapter holds mDataset itself, so the list is emptied and refilled in place; the adapter
   * would not see a new list.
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
    // This is set before super.init because init runs inside the superclass constructor.
    listViewTypeId = ISSUES_LIST;
    super.init(context);
  }

  @Override
  void initAdapter() {
    mDataset = new ArrayList<>();
    mAdapter = new IssueListAdapter(getContext(), mDataset, mOnIssueClickListener, listCode, type,
        title);
    mRecyclerView.setAdapter(mAdapter);
  }

  public void setOnIssueClickListener(IssueListAdapter.OnIssueItemClickListener onIssueClickListener) {
    this.mOnIssueClickListener = onIssueClickListener;
    // The listener is forwarded because the adapter was created with a null one.
    mAdapter.setOnClickIssueItemListener(mOnIssueClickListener);
  }

  public void updateDataset(IssueListItem model) {
    super.updateDataset(model);
    updateView(model.getCode(), model.getName(), model.getType(), model.getIssues());
  }

  /**
   * The given type reaches only the adapter; the type reported to the view-all listener still
   * comes from the model.
   */
  public void updateDataset(IssueListItem model, String type) {
    super.updateDataset(model);
    updateView(model.getCode(), model.getName(), type, model.getIssues());
  }
}
