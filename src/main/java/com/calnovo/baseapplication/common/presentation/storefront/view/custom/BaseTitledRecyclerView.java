/*
 * Builds a titled, horizontally scrolling list widget. Every constructor calls init, which
 * inflates titled_recycler_view into this LinearLayout, binds the title, view-all and recycler
 * views, sets up the recycler, and then asks the subclass for its adapter through initAdapter.
 * Because init runs inside the superclass constructor, subclasses set listViewTypeId in an init
 * override and leave their adapter fields without initializers. The code, type and title kept here
 * are handed to the view-all listener when the label is clicked.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.common.domain.model.ContentSection;

import com.audiencemedia.app2257.R;
import com.calnovo.common.presentation.view.GridSpacingDecoration;

public abstract class BaseTitledRecyclerView extends LinearLayout {

  /**
   * Values for listViewTypeId; each subclass sets one so the view-all listener can tell which kind
   * of list was clicked.
   */
  public static final int ISSUES_LIST = 0;
  public static final int STORIES_LIST = 1;
  public static final int PUBLICATION_LIST = 2;
  public static final int RECOMMENDATIONS_LIST = 3;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_view_all)
  TextView tvViewAll;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  protected OnViewAllClickedListener viewAllClickedListener;
  protected String listCode;
  protected String title;
  protected int listViewTypeId;
  protected String type;

  public BaseTitledRecyclerView(Context context) {
    super(context);
    init(context);
  }

  public BaseTitledRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BaseTitledRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(21)
  public BaseTitledRecyclerView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Lays items out in one horizontal row spaced by horizontal_item_margin and turns off nested
   * scrolling so the row stays out of any surrounding scroll; the adapter is created last, once
   * mRecyclerView is bound.
   */
  private void initRecycler() {
    GridSpacingDecoration itemDecoration =
        new GridSpacingDecoration(getContext(), R.dimen.horizontal_item_margin);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
        LinearLayoutManager.HORIZONTAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(itemDecoration);
    mRecyclerView.setNestedScrollingEnabled(false);
    initAdapter();
  }

  protected void init(Context context) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      // With attachToRoot true the returned view is this widget itself, so binding it fills the
      // fields of the runtime class; with no inflater nothing is bound and initAdapter is never
      // called.
      View view = inflater.inflate(R.layout.titled_recycler_view, this, true);
      ButterKnife.bind(view);
      initRecycler();
    }
  }

  @OnClick(R.id.tv_view_all)
  public void onTvViewAllClicked() {
    if (viewAllClickedListener != null) {
      viewAllClickedListener.onViewAllClicked(listCode, title, type, listViewTypeId);
    }
  }

  abstract void initAdapter();

  public void setListCode(String listCode) {
    this.listCode = listCode;
  }

  public void setOnViewAllClickedListener(OnViewAllClickedListener viewAllClickedListener) {
    this.viewAllClickedListener = viewAllClickedListener;
  }

  /**
   * Only this setter changes the title passed to the view-all listener; updateDataset leaves it as
   * it is.
   */
  public void setTitle(String title) {
    this.title = title;
    tvTitle.setText(title);
  }

  public void setType(String type) {
    this.type = type;
  }

  public void updateDataset(ContentSection model) {
    this.listCode = model.getCode();
    this.type = model.getType();
  }

  public interface OnViewAllClickedListener {
    public void onViewAllClicked(String listCode, String title, String type, int listViewTypeId);
  }
}
