/*
 * Shows the storefront as a scrolling list of StorefrontItem rows fed by the injected
 * StorefrontPresenter, and passes clicks on banners, issue cards, story cards and "view all"
 * headers to that presenter while sending analytics events. onCreateView binds the views, then
 * onActivityCreated builds the Dagger component, sets up the adapter and swipe-to-refresh, records
 * the current cydenex id and starts the first load. Results arrive through loadStorefrontLists,
 * which refills the shared dataset list in place. Errors show a full error view while the list is
 * empty, or a retry snackbar otherwise. A MultiSubscriptionDialog opened from a deeplink is kept
 * so it can get activity results and be dismissed when a purchase completes.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.BannerItem;
import app.model.CampaignBannerItem;
import app.model.CategoryBannerItem;
import app.model.DeepLinkBannerItem;
import app.model.ExternalUrlBannerItem;
import app.model.FreeTrialBannerItem;
import app.model.IssueListBannerItem;
import app.model.StorefrontItem;
import app.model.StoryEntity;
import app.di.component.ApplicationComponent;
import app.di.component.DaggerStorefrontComponent;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import app.di.module.StorefrontModule;
import app.subscription.IssueView;
import app.storefront.view.adapter.BannerPagerAdapter;
import app.storefront.view.adapter.IssueListAdapter;
import app.storefront.view.adapter.StorefrontAdapter;
import app.storefront.view.adapter.StoryListAdapter;
import app.ui.extensions.ShimmerExtensionsKt;
import app.ui.extensions.SnackbarUtils;
import app.core.tracking.AnalyticsTracker;
import storefront.presentation.StorefrontPresenter;
import storefront.presentation.StorefrontView;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.feedback.SnackbarErrorFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueActionListener;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultiSubscriptionDialog;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StorefrontFragment
        extends SnackbarErrorFragment
        implements StorefrontView, BannerPagerAdapter.BannerClickListener,
        IssueListAdapter.OnIssueItemClickListener, StoryListAdapter.StoryClickListener,
        BaseTitledRecyclerView.OnViewAllClickedListener, DialogInterface.OnCancelListener,
        IssueActionListener {

    /**
     * Log tag used by onGetStoryError.
     */
    public static final String TAG = StorefrontFragment.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores dataset.
     */
    private static final String RECYCLERS_DATASET = "recyclers_dataset";

    /**
     * Null until setupComponent runs in onActivityCreated, so nothing may call the presenter
     * before then.
     */
    @Inject
    StorefrontPresenter presenter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewstub_error_view)
    ViewStub viewStubErrorView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView and refilled in place by loadStorefrontLists, which then
     * notifies adapter.
     */
    private List<StorefrontItem> dataset;
    private StorefrontAdapter adapter;

    /**
     * Set only by onSubscriptionDeeplinkOpened and null until then, which is why
     * onPurchaseCompleted and onActivityResult check it first.
     */
    private MultiSubscriptionDialog multisubscriptionDialog;
    /** The store whose storefront is shown. */
    private int shownCydenexId;

    /**
     * Needs the views bound in onCreateView; the fragment itself is passed as each of the
     * adapter's four callback arguments.
     */
    private void initRecyclerView() {
        dataset = new ArrayList<>();
        adapter = new StorefrontAdapter(getContext(), dataset, this, this, this, this);
        recyclerView.setAdapter(adapter);
        // Shimmer is set up here so showLoading and hideLoading can later switch it on and off.
        ShimmerExtensionsKt.initShimmer(recyclerView);
    }

    private void initSwipeToRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // A pull starts presenter.onSwipedToRefresh; the spinner is stopped later by hideLoading.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    public static StorefrontFragment newInstance() {
        return new StorefrontFragment();
    }

    /**
     * Run before new data is drawn so neither the loading shimmer nor an earlier error view covers
     * the rows.
     */
    private void onPreDraw() {
        hideLoading();
        hideErrorView();
    }

    /**
     * The StorefrontModule gets this fragment as its view; this must run before any presenter
     * call.
     */
    private void setupComponent() {
        DaggerStorefrontComponent.builder()
                .applicationComponent(getApplicationComponent())
                .fragmentModule(new FragmentModule(this))
                .storefrontModule(new StorefrontModule(this))
                .build()
                .inject(this);
    }

    private void showError(String message) {
        SnackbarUtils.makeSnackbar(getActivity(), message, 0,
                getResources().getInteger(R.integer.snackbar_max_lines), null, null).show();
    }

    /**
     * Builds a string map of card details for the click event; the article id is added only when
     * non-null. overrideListName is written after listName under the same key, so it replaces it:
     * listName "Top" with override "Recommended" sends "Recommended".
     */
    private void trackClickStorefrontCard(String listId, String publicationId, String issueId,
                                          String articleId, int clickedCardPosition,
                                          String cardType, String listName,
                                          String overrideListName) {
        Map<String, String> data = new HashMap<>();
        data.put(getString(R.string.an_param_publication_id), publicationId);
        data.put(getString(com.calnovo.sdk.R.string.an_param_list_id), listId);
        data.put(getString(R.string.an_param_issue_id), issueId);
        if (articleId != null) {
            data.put(getString(R.string.an_param_article_id), articleId);
        }
        data.put(getString(R.string.an_param_clicked_card_position),
                String.valueOf(clickedCardPosition));
        data.put(getString(R.string.an_param_clicked_list_name), listName);
        data.put(getString(R.string.an_param_clicked_card_type), cardType);
        data.put(getString(R.string.an_param_source_screen), getString(R.string.an_storefront));
        if (overrideListName != null) {
            data.put(getString(R.string.an_param_clicked_list_name), overrideListName);
        }
        AnalyticsTracker.instance.trackEvent(getString(R.string.an_click_storefront_card), data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_storefront, container, false);
        // Fills the three @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters: injection first, then the recycler and refresh setup on the bound views,
     * then the baseline id, and only then the load that reports back into the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupComponent();
        initRecyclerView();
        initSwipeToRefresh();
        // Baseline that onResume compares against to notice a store change.
        shownCydenexId = currentCydenexId();
        presenter.loadStorefront();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected ApplicationComponent getApplicationComponent() {
        // Assumes the hosting application is CalnovoApplication; any other application class makes
        // this cast throw ClassCastException.
        return ((CalnovoApplication) getActivity().getApplication()).getApplicationComponent();
    }

    @Override
    public StorefrontPresenter getPresenter() {
        return presenter;
    }

    public Context getViewContext() {
        return getContext();
    }

    /**
     * A restored connection triggers the same refresh as a swipe.
     */
    @Override
    public void onConnectionAvailable() {
        refresh();
    }

    public void onConnectionLost() {
    }

    public void refresh() {
        presenter.onSwipedToRefresh();
    }

    @Override
    public void showLoading(boolean isReload) {
        // The error view is hidden so the shimmer and an old error never show together.
        ShimmerExtensionsKt.showLoading(recyclerView);
        hideErrorView();
    }

    @Override
    public void hideLoading() {
        // The swipe spinner is stopped only if a pull started it; the shimmer is always hidden.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ShimmerExtensionsKt.hideLoading(recyclerView);
    }

    @Override
    public void onNetworkError() {
        // A null context means the fragment is detached, where getString would throw
        // IllegalStateException.
        if (getContext() == null) return;

        // No children means nothing is on screen, so a full-page error is inflated from the stub;
        // otherwise the shown rows stay and a snackbar offers retry. Both paths retry through
        // loadStorefront, not onSwipedToRefresh.
        if (recyclerView.getChildCount() == 0) {
            showNetworkErrorView(viewStubErrorView, view -> presenter.loadStorefront());
        } else {
            showSnackbar(getString(R.string.network_error), getString(R.string.retry),
                    view -> presenter.loadStorefront());
        }
    }

    @Override
    public void onUnexpectedError() {
        if (getContext() == null) return;

        if (recyclerView.getChildCount() == 0) {
            showUnexpectedErrorView(viewStubErrorView, view -> presenter.loadStorefront());
        } else {
            showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry),
                    view -> presenter.loadStorefront());
        }
    }

    @Override
    public void loadStorefrontLists(List<? extends StorefrontItem> storeItems) {
        onPreDraw();

        // Replaces the whole content: with 5 rows shown and 3 items received, 3 rows remain.
        dataset.clear();
        dataset.addAll(storeItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickStoryItemListener(int clickedCardPosition,
                                         StoryEntity storyEntity,
                                         String listId,
                                         String cardType,
                                         String listName) {
        // The presenter opens the story first; the numeric ids are then turned into strings for
        // analytics.
        presenter.onClickStoryItem(storyEntity);
        trackClickStorefrontCard(listId, String.valueOf(storyEntity.getPublicationId()),
                String.valueOf(storyEntity.getIssueId()),
                String.valueOf(storyEntity.getId()), clickedCardPosition, cardType,
                listName, null);
    }

    @Override
    public void onClickIssueItem(View sharedImageView, IssueView issueView,
                                 String listId, int clickedCardPosition,
                                 String cardType, String listName) {
        String publicationId = String.valueOf(issueView.getPublicationId());
        String issueId = String.valueOf(issueView.getIssueId());
        // Issue cards have no article; because this is an empty string and not null, the article
        // id parameter is still written, with an empty value.
        String articleId = "";
        // cardType must not be null here. Recommendation cards use their own presenter method and
        // log the recommended-issues label in place of listName.
        if (cardType.equals("recommendation")) {
            presenter.onClickRecommendationItem(sharedImageView, issueView,
                    getString(R.string.an_value_open_issue_profile_source_screen_shop));
            trackClickStorefrontCard(listId, publicationId, issueId, articleId,
                    clickedCardPosition, cardType, listName,
                    getString(R.string.an_list_recommended_issues));
        } else {
            presenter.onClickIssueItem(sharedImageView, issueView,
                    getString(R.string.an_value_open_issue_profile_source_screen_shop));
            trackClickStorefrontCard(listId, publicationId, issueId, articleId,
                    clickedCardPosition, cardType, listName, null);
        }
    }

    @Override
    public void onGetStoryNetworkError(StoryEntity storyEntity) {
        onGetStoryError(storyEntity, getString(R.string.network_error), null);
    }

    @Override
    public void onGetStoryUnexpectedError(StoryEntity storyEntity) {
        onGetStoryError(storyEntity, getString(R.string.unexpected_error), null);
    }

    /**
     * Logs with the throwable when one is given; both callers shown pass null. Logging happens
     * before the detach check, so it runs even without a context. Retry re-opens the same story
     * through the presenter.
     */
    public void onGetStoryError(StoryEntity storyEntity, String errorMessage, Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, "Story request error", throwable);
        } else {
            Log.e(TAG, "Story request error");
        }

        if (getContext() == null) return;
        hideLoading();
        showSnackbar(errorMessage, getString(R.string.retry),
                view -> presenter.onClickStoryItem(storyEntity), 2);
    }

    @Override
    public void showMagazineSubscriptionError() {
        SnackbarUtils.makeSnackbar(getActivity(), getString(R.string.unexpected_error), 0,
                getResources().getInteger(R.integer.snackbar_max_lines), null, null).show();
    }

    public void trackScreen(String... strings) {
        // Sends the fixed shop and storefront screen names; onResume calls this on every resume.
        AnalyticsTracker.instance.trackScreen(getString(R.string.an_shop), getString(R.string.an_storefront));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast holds because initRecyclerView always creates an ArrayList; the items must be
        // Parcelable for putParcelableArrayList.
        outState.putParcelableArrayList(RECYCLERS_DATASET, (ArrayList) dataset);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBannerClickedListener(BannerItem bannerItem) {
        // The presenter acts first; the rest only builds the analytics event.
        presenter.onClickBannerItem(bannerItem);
        Map<String, String> data = new HashMap<>();
        data.put(getString(com.calnovo.sdk.R.string.an_param_banner_id),
                String.valueOf(bannerItem.getId()));
        // These checks are separate ifs, not else-ifs, so an item matching more than one type
        // keeps the values of the last match. A banner matching none is sent with only its id.
        // Issue-list and campaign banners share the same type value; only campaigns add a campaign
        // id.
        if (bannerItem instanceof CategoryBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type1));
            data.put(getString(R.string.an_param_banner_dest_screen),
                    ((CategoryBannerItem) bannerItem).getTargetResource());
        }
        if (bannerItem instanceof IssueListBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type3));
            data.put(getString(R.string.an_param_banner_dest_screen),
                    ((IssueListBannerItem) bannerItem).getTargetResource());
        }
        if (bannerItem instanceof CampaignBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type3));
            data.put(getString(R.string.an_param_banner_dest_screen),
                    ((CampaignBannerItem) bannerItem).getTargetResource());
            data.put(getString(R.string.an_param_banner_campaign_id),
                    ((CampaignBannerItem) bannerItem).getCampaignCode());
        }
        if (bannerItem instanceof ExternalUrlBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type4));
            data.put(getString(R.string.an_param_banner_dest_screen),
                    ((ExternalUrlBannerItem) bannerItem).getTargetResource());
        }
        if (bannerItem instanceof FreeTrialBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type2));
            // Free-trial banners always report the product page as their destination.
            data.put(getString(R.string.an_param_banner_dest_screen),
                    getString(R.string.an_screen_product_page));
        }
        if (bannerItem instanceof DeepLinkBannerItem) {
            data.put(getString(R.string.an_param_banner_type),
                    getString(R.string.an_param_banner_type5));
            data.put(getString(R.string.an_param_banner_dest_screen),
                    ((DeepLinkBannerItem) bannerItem).getDestScreen());
        }
        AnalyticsTracker.instance.trackEvent(getString(R.string.an_click_banner_top), data);
    }

    @Override
    public void onViewAllClicked(String listName, String listId, String cardType,
                                 int counter) {
        presenter.onViewAllClicked(listName, listId, cardType, counter);
    }

    @Override
    public void onPurchaseCompleted() {
        // isAdded keeps dismissDialog from being called on a dialog that is not, or no longer,
        // attached.
        if (multisubscriptionDialog != null && multisubscriptionDialog.isAdded()) {
            multisubscriptionDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
        // A store chosen meanwhile (international stores) is shown when the tab comes back.
        if (shownCydenexId != currentCydenexId()) {
            shownCydenexId = currentCydenexId();
            refresh();
        }
    }

    private int currentCydenexId() {
        // Read from the application component on each call rather than cached, so onResume sees
        // changes made elsewhere.
        return getApplicationComponent().userManagerRepository().getCydenexId();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog that has this fragment as its cancel listener stops the presenter's
        // load.
        getPresenter().onLoadingCancelled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the dialog if one has been opened.
        if (multisubscriptionDialog != null) {
            multisubscriptionDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSubscriptionDeeplinkOpened(int deeplinkArgs) {
        // Each deeplink replaces the field, so only the newest dialog gets results and purchase
        // dismissals.
        multisubscriptionDialog = MultiSubscriptionDialog.newInstance(null, deeplinkArgs, null, null);
        multisubscriptionDialog.show(getFragmentManager(), MultiSubscriptionDialog.Companion.getTAG());
    }

}
