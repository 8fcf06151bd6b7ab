/*
 * Drives a paged grid of issues for an abstract presenter that subclasses supply through
 * getPresenter. onCreate builds the dependency component and binds the views, toolbar, presenter
 * and list in a fixed order, then either restores the saved page or asks for the first one. Page
 * requests go through getNextIssueList, which the scroll listener and every retry action reach,
 * while swipe refresh calls the presenter's refresh instead. The isLoading flag is set by the
 * loading callbacks and cleared by hideLoading, and it keeps a second request from starting while
 * one is under way. Errors show a full-screen view while the list is empty and a snackbar once
 * items are shown.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.component.IssueComponent;
import app.di.component.IssueListComponentImpl;
import app.di.module.PresentationModule;
import app.subscription.IssueView;
import app.issue.presenter.BaseIssueListPresenter;
import app.issue.toc.IssueListView;
import app.issue.toc.adapter.EndlessScrollListener;
import app.issue.toc.adapter.IssueListAdapter;
import app.navigation.NavigatorConstants;
import app.ui.extensions.ShimmerExtensionsKt;
import app.ui.extensions.SnackbarUtils;

import com.audiencemedia.app2257.R;
import com.google.android.material.snackbar.Snackbar;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BasePresenterActivity;
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;
import com.calnovo.common.presentation.view.GridSpacingDecoration;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseIssueListActivity extends BasePresenterActivity
		implements IssueListView, IssueListAdapter.OnIssueClickListener {

	/**
	 * Bundle keys shared by onSaveInstanceState and restoreSavedState: whether the saved list was
	 * empty, the issues themselves and the next page number.
	 */
	private static final String EXTRA_ISSUE_EMPTY_VIEW = "EXTRA_ISSUE_EMPTY_VIEW";
	private static final String EXTRA_ISSUE_LIST = "EXTRA_ISSUE_LIST";
	private static final String EXTRA_ISSUE_LIST_PAGE = "EXTRA_ISSUE_LIST_PAGE";

	/**
	 * Intent extras read during onCreate: the toolbar title, and the identifier handed to the
	 * presenter before the adapter is built from it.
	 */
	public static final String EXTRA_LIST_TITLE = "EXTRA_LIST_TITLE";
	public static final String EXTRA_ISSUE_LIST_IDENTIFIER = "EXTRA_ISSUE_LIST_IDENTIFIER";

	/**
	 * Null until initializeInjector runs at the start of onCreate.
	 */
	private IssueComponent issueComponent;

	/**
	 * Set to true by showPaginationLoading and showRefreshLoading and back to false by
	 * hideLoading; getNextIssueList does nothing while it is true.
	 */
	private boolean isLoading;

	/**
	 * Only when the presenter's next page number equals this value (1) does a refresh show the
	 * shimmer placeholders.
	 */
	private int INITIAL_NEXT_PAGE_RECYCLER = 1;

	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView issueListRecyclerView;
	private IssueListAdapter adapter;
	private NpaGridLayoutManager layoutManager;
	private CalnovoToolbar calnovoToolbar;
	private ViewStub viewStubErrorView;
	/**
	 * Holds the inflated error layout after the first error, so later errors can show it again
	 * once the stub is gone.
	 */
	private View errorView;

	@Override
	public void addData(final List<IssueView> dataList, final int nextPageNum) {
		adapter.setDataSet(dataList);
		adapter.notifyItemRangeChanged(nextPageNum, dataList.size() + 1);
	}

	protected IssueComponent getComponent() {
		return issueComponent;
	}

	/**
	 * Must run before initializeToolbar and initializeList, because both use the views found here.
	 */
	private void getViews() {
		setContentView(R.layout.activity_issue_list);
		calnovoToolbar = findViewById(R.id.toolbar);
		issueListRecyclerView = findViewById(R.id.recycler_view);
		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
		viewStubErrorView = findViewById(R.id.viewstub_error_view);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
	}

	private void initializeList() {
		// The adapter reads the presenter's list identifier at construction, so
		// initializePresenter has to have set it already.
		adapter = new IssueListAdapter(this, this, getPresenter().getPublicationListIdentifier());
		layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.issues_columns));
		issueListRecyclerView.setLayoutManager(layoutManager);
		issueListRecyclerView.addItemDecoration(new GridSpacingDecoration(this, com.calnovo.sdk.R.dimen.grid_item_margin));
		issueListRecyclerView.setAdapter(this.adapter);
		ShimmerExtensionsKt.initShimmer(issueListRecyclerView);

		// Listeners are attached last because the scroll listener needs the layoutManager created
		// just above.
		setViewsListeners();
	}

	private void initializeToolbar() {
		calnovoToolbar.attachToActivity(this);
		calnovoToolbar.setBackEnabled(true);
		calnovoToolbar.setTitleEnabled(true);
		calnovoToolbar.setTitleText(getIntent().getStringExtra(EXTRA_LIST_TITLE));
	}

	/**
	 * A missing presenter counts as an empty list, so the error handlers then fall back to the
	 * full-screen view.
	 */
	private boolean isListEmpty() {
		BaseIssueListPresenter presenter = getPresenter();
		return null == presenter || presenter.isEmpty();
	}

	private void refreshIssueList() {
		BaseIssueListPresenter presenter = getPresenter();
		if (null != presenter) {
			presenter.refresh();
		}
	}

	private void setViewsListeners() {
		// Pull-to-refresh goes straight to the presenter's refresh and so skips the isLoading
		// check that getNextIssueList applies.
		swipeRefreshLayout.setOnRefreshListener(this::refreshIssueList);
		// Scrolling near the end asks for the next page; the page and item count passed in are not
		// used.
		issueListRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				getNextIssueList();
			}
		});
	}

	private void showGhostModeIfNecessary() {
		if (getPresenter().getNextPageNum() == INITIAL_NEXT_PAGE_RECYCLER) {
			ShimmerExtensionsKt.showLoading(issueListRecyclerView);
		}
	}

	/**
	 * The snackbar uses LENGTH_INDEFINITE, so it stays on screen until dismissed or replaced; its
	 * retry button asks for the next page again.
	 */
	private void showSnackBar(String message) {
		SnackbarUtils.createSnackbar(this, message, Snackbar.LENGTH_INDEFINITE, getResources().getInteger(R.integer.snackbar_max_lines),
				getString(R.string.retry), v -> getNextIssueList())
				.show();
	}

	@Override
	abstract public BaseIssueListPresenter getPresenter();

	/**
	 * Skips the request when there is no presenter or a load is in progress, so repeated scroll
	 * events near the end start only one request. Subclasses override this to prepare the
	 * presenter and then call it.
	 */
	protected void getNextIssueList() {

		BaseIssueListPresenter presenter = getPresenter();
		if (presenter != null && !isLoading) {
			presenter.getNextPageIssueList();
		}
	}

	@Override
	public void hideLoading() {
		// Cleared first, so the next scroll or retry can request again even when the adapter is
		// not there to update.
		isLoading = false;
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}

		if (adapter != null) {
			adapter.setLoading(false);
		}

		ShimmerExtensionsKt.hideLoading(issueListRecyclerView);
	}

	/**
	 * Builds the component that subclasses use to inject their presenter, so it must run before
	 * anything calls getPresenter.
	 */
	public void initializeInjector() {
		issueComponent = IssueListComponentImpl.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.issueModule(new PresentationModule(this))
				.build();
	}

	protected void initializePresenter() {
		BaseIssueListPresenter presenter = getPresenter();
		// getStringExtra yields null when the intent lacks this extra.
		presenter.setPublicationListIdentifier(getIntent().getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER));
	}

	public abstract void trackScreen(String... params);

	public abstract void trackClick(IssueView issue, String label, int position, String subLabel);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes an OK result for REQUEST_CODE_MAGAZINE_PROFILE (1011) on to this activity's caller.
		if (resultCode == RESULT_OK && requestCode == NavigatorConstants.REQUEST_CODE_MAGAZINE_PROFILE) {
			setResult(RESULT_OK);
		}

	}

	@Override
	public void onClickIssueItem(View view, IssueView issue, String label, int position, String subLabel) {
		// Navigates with a fixed source-screen string, then passes the click details to the
		// subclass for analytics.
		getPresenter().navigateToIssueDetail(view, issue, getString(R.string.an_value_open_issue_profile_source_screen_compact_list));
		trackClick(issue, label, position, subLabel);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: injection supplies the presenter, getViews finds the views that the
		// toolbar and list setup use, and the presenter's identifier is set before initializeList
		// builds the adapter with it.
		initializeInjector();
		getViews();
		initializeToolbar();
		initializePresenter();
		initializeList();

		// Registered here and unregistered in onDestroy, so each activity instance holds exactly
		// one registration.
		getPresenter().registerService();

		// A recreated activity gets its issues and page number back without a new request, unless
		// the saved list was empty; a fresh start asks for the first page.
		if (savedInstanceState != null) {
			restoreSavedState(savedInstanceState);
		} else {
			getNextIssueList();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getPresenter().unregisterService();
	}

	@Override
	public void onNetworkError() {
		// For example, a failure before any issue is shown brings up the full-screen view with a
		// retry button, while a failure when items are already shown keeps them visible and shows
		// a snackbar.
		if (isListEmpty()) {
			showNetworkErrorView(viewStubErrorView, v -> getNextIssueList());
		} else {
			showSnackBar(getString(com.zendesk.sdk.R.string.network_activity_no_connectivity));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen from another one records another
		// screen view.
		trackScreen();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BaseIssueListPresenter presenter = getPresenter();

		if (presenter != null) {
			// The page number and list are saved only when a presenter exists. The empty flag is
			// written only when the list is null or has no items, so restoreSavedState reads false
			// in every other case.
			outState.putInt(EXTRA_ISSUE_LIST_PAGE, presenter.getNextPageNum());
			List<IssueView> dataList = presenter.getDataList();
			if (dataList != null) {
				// The cast requires the presenter's list to be an ArrayList whose items are
				// Parcelable.
				outState.putParcelableArrayList(EXTRA_ISSUE_LIST, (ArrayList<? extends Parcelable>) dataList);
			}
			if (dataList == null || dataList.isEmpty()) {
				outState.putBoolean(EXTRA_ISSUE_EMPTY_VIEW, true);
			}
		}
	}

	@Override
	public void onUnexpectedError() {
		if (isListEmpty()) {
			showUnexpectedErrorView(viewStubErrorView, v -> getNextIssueList());
		} else {
			showSnackBar(getString(R.string.unexpected_error));
		}
	}

	protected void restoreSavedState(Bundle savedState) {
		if (null != savedState) {
			ArrayList<IssueView> issues = savedState.getParcelableArrayList(EXTRA_ISSUE_LIST);
			BaseIssueListPresenter presenter = getPresenter();
			presenter.setDataList(issues);
			adapter.setDataSet(issues);
			// getInt returns 0 when the page key was not saved.
			presenter.setNextPageNum(savedState.getInt(EXTRA_ISSUE_LIST_PAGE));
			boolean empty = savedState.getBoolean(EXTRA_ISSUE_EMPTY_VIEW);
			// An empty saved list leaves nothing to show, so the next page is requested, just as
			// on a fresh start.
			if (empty) {
				getNextIssueList();
			}
		}
	}

	@Override
	public void showData(List<IssueView> dataList) {
		// Setting the stub to GONE also hides the error layout after inflation, because a ViewStub
		// passes visibility on to the view it inflated.
		viewStubErrorView.setVisibility(View.GONE);
		adapter.setDataSet(dataList);
	}

	@Override
	public void showLoading(boolean isInitialLoading) {
		// The isInitialLoading flag is ignored; every call takes the refresh path, which shows the
		// shimmer only at the initial page value.
		showRefreshLoading();
	}

	@Override
	public void showPaginationLoading() {
		// Sets the flag that blocks further page requests and marks the adapter as loading.
		isLoading = true;
		if (adapter != null) {
			adapter.setLoading(true);
		}
	}

	@Override
	public void showRefreshLoading() {
		isLoading = true;
		showGhostModeIfNecessary();
	}

	/**
	 * Shows the full-screen error view from its stub (inflated on first use) with the given
	 * texts, picture and retry action. A null message hides the message line.
	 */
	public void showErrorViewWith(int titleResId, Integer messageResId, int imageId,
			View.OnClickListener onClickListener, ViewStub errorStub) {
		// A ViewStub has a parent only until it is inflated, so the first error inflates the stub
		// and later errors reuse errorView.
		if (errorStub != null && errorStub.getParent() != null) {
			errorView = errorStub.inflate();
		} else if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
		}
		// With no stub to inflate and no earlier view, there is nothing to show.
		if (errorView == null) {
			return;
		}
		// Each part of the layout is looked up and null-checked on its own, so a layout that lacks
		// one of them still shows the rest.
		android.widget.Button button = errorView.findViewById(app.resources.ResourceIds.empty_state_view_cta_b);
		if (button != null) {
			button.setOnClickListener(onClickListener);
		}
		android.widget.ImageView image = errorView.findViewById(app.resources.ResourceIds.empty_state_view_image_iv);
		if (image != null) {
			image.setImageResource(imageId);
		}
		android.widget.TextView title = errorView.findViewById(app.resources.ResourceIds.empty_state_view_title_tv);
		if (title != null) {
			title.setText(titleResId);
		}
		android.widget.TextView message = errorView.findViewById(app.resources.ResourceIds.empty_state_view_message_tv);
		if (message != null) {
			// showUnexpectedErrorView passes null here, which leaves only the title, picture and
			// button visible.
			if (messageResId != null) {
				message.setText(messageResId);
				message.setVisibility(View.VISIBLE);
			} else {
				message.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Network failures show a title, a message line and the no-connection picture.
	 */
	public void showNetworkErrorView(ViewStub errorStub, View.OnClickListener onClickListener) {
		showErrorViewWith(R.string.generic_network_error_title, R.string.generic_network_error_message,
				R.drawable.empty_state_no_connection, onClickListener, errorStub);
	}

	public void showUnexpectedErrorView(ViewStub errorStub, View.OnClickListener onClickListener) {
		showErrorViewWith(R.string.generic_error_title, null,
				R.drawable.empty_state_error_generic, onClickListener, errorStub);
	}
}
