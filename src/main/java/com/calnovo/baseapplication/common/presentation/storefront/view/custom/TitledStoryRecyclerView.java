/*
 * Shows a story list in the titled row, using a StoryListAdapter over an owned list of story
 * entities. It redeclares tvTitle and mRecyclerView, which hide the base fields of the same names.
 * Its binding fills both copies from the same views, so code here and in the base class work on
 * one title and one recycler.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.model.StoryListItem;
import app.model.StoryEntity;
import app.storefront.view.adapter.StoryListAdapter;

import com.audiencemedia.app2257.R;

import java.util.ArrayList;
import java.util.List;

public class TitledStoryRecyclerView extends BaseTitledRecyclerView {

  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * initAdapter uses this field. It is bound before initAdapter runs because ButterKnife picks the
   * binding by the widget's runtime class.
   */
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private StoryListAdapter mAdapter;
  private List<StoryEntity> mDataset;
  private StoryListAdapter.StoryClickListener mOnClickStoryItemListener;

  public TitledStoryRecyclerView(Context context) {
    super(context);
  }

  public TitledStoryRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TitledStoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TitledStoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected void init(Context context) {
    listViewTypeId = STORIES_LIST;
    super.init(context);
  }

  @Override
  void initAdapter() {
    mDataset = new ArrayList<>();
    mAdapter = new StoryListAdapter(getContext(), mDataset, mOnClickStoryItemListener, listCode,
        type, title);
    mRecyclerView.setAdapter(mAdapter);
  }

  public void setOnStoryClickListener(StoryListAdapter.StoryClickListener onClickStoryItemListener) {
    this.mOnClickStoryItemListener = onClickStoryItemListener;
    mAdapter.setOnClickStoryItemListener(mOnClickStoryItemListener);
  }

  /**
   * Clearing first does no harm because the adapter is notified only after the new stories are
   * added.
   */
  public void updateDataset(StoryListItem model) {
    super.updateDataset(model);
    mDataset.clear();

    mAdapter.setListTitle(model.getName());
    mAdapter.setListCode(model.getCode());
    mAdapter.setListType(model.getType());

    mDataset.addAll(model.getStories());
    mAdapter.notifyDataSetChanged();
  }
}
