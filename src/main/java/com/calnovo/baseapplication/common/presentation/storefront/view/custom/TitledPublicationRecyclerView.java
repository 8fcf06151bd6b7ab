/*
 * Shows a publication list in the titled row, backed by an IssueListAdapter over a list this view
 * owns. It differs from the issue list in its list type id and in taking a PublicationListItem.
 * The adapter is created during construction with no listener and with null code, type and title,
 * which are supplied later.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import app.model.PublicationListItem;
import app.subscription.IssueView;
import app.storefront.view.adapter.IssueListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledPublicationRecyclerView extends BaseTitledRecyclerView {

  private IssueListAdapter mAdapter;
  private List<IssueView> mDataset;
  private IssueListAdapter.OnIssueItemClickListener mOnIssueClickListener;

  public TitledPublicationRecyclerView(Context context) {
    super(context);
  }

  public TitledPublicationRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TitledPublicationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TitledPublicationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected void init(Context context) {
    // This is set ahead of super.init, since constructor bodies in this class run only after the
    // superclass constructor has called init.
    listViewTypeId = PUBLICATION_LIST;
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
    mAdapter.setOnClickIssueItemListener(mOnIssueClickListener);
  }

  public void updateDataset(PublicationListItem model) {
    super.updateDataset(model);

    mAdapter.setType(model.getType());
    mAdapter.setListCode(model.getCode());
    mAdapter.setTitle(model.getName());

    // The list is refilled in place so the adapter, which holds this same list, sees the new
    // issues before notifyDataSetChanged.
    mDataset.clear();
    mDataset.addAll(model.getIssues());
    mAdapter.notifyDataSetChanged();
  }
}
