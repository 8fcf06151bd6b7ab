/*
 * Shows the list of newsstands and forwards user actions to an injected
 * InternationalStoresPresenter. onCreate inflates and binds the layout, builds the Dagger
 * component that fills presenter, prepares the list and pull-to-refresh, then asks the presenter
 * to load. The presenter answers through the InternationalStoresView callbacks: loading on and
 * off, a list with the current cydenex id, or a network or unexpected error. An error becomes a
 * full-screen view with retry when no rows are shown, and a retry snackbar otherwise.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.component.InternationalStoreComponent;
import app.di.module.InternationalStoreModule;
import app.cydenex.view.adapter.InternationalStoresAdapter;
import app.cydenex.view.adapter.InternationalStoresAdapter.OnCydenexClickListener;
import app.presenter.CancellableTasks;
import app.ui.extensions.SnackbarUtils;
import app.core.tracking.AnalyticsTracker;
import core.app.base.common.domain.model.Newsstand;
import core.base.app.common.feature.settings.presentation.InternationalStoresPresenter;
import core.base.app.common.feature.settings.presentation.InternationalStoresView;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists newsstands in a swipe-to-refresh list. The presenter drives loading, errors and switching
 * the current cydenex; this class only renders what it is told.
 */
public class InternationalStoresActivity extends BaseActivity implements InternationalStoresView,
    OnCydenexClickListener {

    @Inject
    InternationalStoresPresenter presenter;

    @BindView(R.id.toolbar)
    CalnovoToolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewstub_error_view)
    ViewStub viewStubErrorView;

    /**
     * This is the same list object the adapter is constructed with. loadNewsstands refills it in
     * place and never reassigns the field, so both references keep pointing at one list.
     */
    private List<Newsstand> dataset;
    private InternationalStoresAdapter adapter;

    /**
     * setContentView must come before ButterKnife.bind so the annotated fields find their views,
     * and setToolbar needs the bound toolbar.
     */
    private void getViews() {
        setContentView(R.layout.activity_international_store);
        ButterKnife.bind(this);
        setToolbar();
    }

    private void initRecyclerView() {
        dataset = new ArrayList<>();
        // The adapter's current cydenex id is set from loadNewsstands, not from this constructor
        // call.
        adapter = new InternationalStoresAdapter(this, dataset, 0, this);
        recyclerView.setAdapter(adapter);
    }

    private void initSwipeToRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onSwipedToRefresh());
    }

    private void setToolbar() {
        toolbar.setActivity(this);
        toolbar.setHomeAsUpEnabled(true);
        toolbar.setBackButtonVisible(true);
        toolbar.setTitle(getString(R.string.title_activity_international_stores));
    }

    /**
     * Passes this activity into InternationalStoreModule and injects the presenter field; any
     * presenter call made before this returns would hit a null field.
     */
    private void setupComponent() {
        InternationalStoreComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .internationalStoreModule(new InternationalStoreModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected CancellableTasks getPresenter() {
        return  presenter;
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadNewsstands(List<Newsstand> newsstands, int currentCydenexId) {
        recyclerView.setVisibility(View.VISIBLE);
        hideErrorView();
        dataset.clear();
        dataset.addAll(newsstands);
        adapter.setCurrentCydenexId(currentCydenexId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCydenex(Newsstand cydenex) {
        presenter.changeCydenex(cydenex);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before injection and list setup, and the presenter is injected before
        // loadNewsstands runs and before any swipe can reach it.
        getViews();
        setupComponent();
        initRecyclerView();
        initSwipeToRefresh();
        presenter.loadNewsstands();
    }

    @Override
    public void onNetworkError() {
        // childCount counts the rows currently laid out, so zero means nothing is on screen: the
        // list is hidden and the stubbed error view replaces it. Otherwise the rows stay and a
        // snackbar offers retry.
        if (recyclerView.getChildCount() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            showNetworkErrorView(viewStubErrorView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadNewsstands();
                }
            });
        } else {
            SnackbarUtils.createSnackbar(this, getString(R.string.network_error),
                0, getResources().getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadNewsstands();
                    }
                }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen();
    }

    @Override
    public void onUnexpectedError() {
        // Same split as onNetworkError, with the unexpected-error view and message instead.
        if (recyclerView.getChildCount() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            showUnexpectedErrorView(viewStubErrorView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadNewsstands();
                }
            });
        } else {
            SnackbarUtils.createSnackbar(this, getString(R.string.unexpected_error),
                0, getResources().getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadNewsstands();
                    }
                }).show();
        }
    }

    @Override
    public void showLoading(boolean visible) {
        // Always starts the refresh spinner; hideLoading is what stops it.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showCydenexChangedMessage() {
        // The snackbar's action is labelled with the explore string and passes the click to
        // presenter.onClickExplore.
        SnackbarUtils.createSnackbar(this, getString(R.string.cydenex_changed_message),
            0, getResources().getInteger(R.integer.snackbar_max_lines),
            getString(R.string.bottom_bar_explore), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onClickExplore();
                }
            }).show();
    }

    public void trackScreen(String... args) {
        AnalyticsTracker.Analytics.trackScreenView(getString(R.string.an_more),
            getString(R.string.an_international_store));
    }

}
