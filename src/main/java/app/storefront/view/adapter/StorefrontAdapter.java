/*
 * Top-level storefront RecyclerView adapter in which each StorefrontItem in mDataset becomes one
 * row whose type is chosen by its runtime class. getItemViewType maps the class to one of five
 * ints, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and
 * item back before handing them to a setup method. Each setup method sets the row's title, click
 * listeners and data. The listeners given to the constructor are passed down to the nested titled
 * views, so taps on inner items reach the owner directly. Banner rows share one BannerPagerAdapter
 * and its list through fields kept across binds. The adapter also supplies a placeholder layout
 * and row count through ShimmerAdapter.
 */
package app.storefront.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BannerItem;
import app.model.BannerListItem;
import app.model.IssueListItem;
import app.model.PublicationListItem;
import app.model.RecommendationListItem;
import app.model.StoryListItem;
import app.model.StorefrontItem;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.BannerViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontIssueListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontPublicationListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontRecommendationListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontStoryListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView;
import com.calnovo.common.presentation.view.ShimmerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StorefrontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseTitledRecyclerView.OnViewAllClickedListener, ShimmerAdapter {
    /**
     * View type ids. Each value must be distinct and appear as a case in getItemViewType,
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int ISSUE_LIST = 0;
    private static final int STORY_LIST = 1;
    private static final int BANNER = 2;
    private static final int PUBLICATION_LIST = 3;
    private static final int RECOMMENDATIONS_LIST = 4;
    private List<StorefrontItem> mDataset;
    private Context mContext;
    private StoryListAdapter.StoryClickListener onStoryClickedListener;
    private BaseTitledRecyclerView.OnViewAllClickedListener onViewAllClickedListener;
    private IssueListAdapter.OnIssueItemClickListener onIssueClickedListener;
    private BannerPagerAdapter.BannerClickListener onBannerClickedListener;
    /**
     * Belong to the banner pager bound most recently. setupBanners refills pagerDataset when that
     * same pager is bound again.
     */
    private BannerPagerAdapter pagerAdapter;
    /**
     * The same list object pagerAdapter was built with, so clearing and refilling it changes what
     * that adapter shows.
     */
    private List<BannerItem> pagerDataset;

    public StorefrontAdapter(Context context, List<StorefrontItem> items, StoryListAdapter.StoryClickListener onStoryClickListener,
                             BaseTitledRecyclerView.OnViewAllClickedListener onViewAllClickedListener, IssueListAdapter.OnIssueItemClickListener onIssueClickListener,
                             BannerPagerAdapter.BannerClickListener onBannerClickListener) {
        this.mDataset = items;
        this.mContext = context;
        this.onStoryClickedListener = onStoryClickListener;
        this.onViewAllClickedListener = onViewAllClickedListener;
        this.onIssueClickedListener = onIssueClickListener;
        this.onBannerClickedListener = onBannerClickListener;
    }

    /**
     * Replaces both shared fields with a new list and adapter. Any pager that was given an earlier
     * adapter keeps it, but setupBanners no longer updates it.
     */
    private void initBannerPager(BannerViewHolder pagerContainer) {
        pagerDataset = new ArrayList<>();
        pagerAdapter = new BannerPagerAdapter(getContext(), pagerDataset, onBannerClickedListener);

        pagerContainer.getAutoScrollViewPager().setOffscreenPageLimit(0);
        pagerContainer.getAutoScrollViewPager().setAdapter(pagerAdapter);
    }

    private void setupBanners(BannerViewHolder pagerContainer, BannerListItem bannerListItem) {

        // A pager without the current shared adapter gets a new one. Rebinding the banner row
        // that owns it keeps its pager and only swaps the banners.
        if ( pagerContainer.getAutoScrollViewPager().getAdapter() == null
                || pagerContainer.getAutoScrollViewPager().getAdapter() != pagerAdapter ) {
            initBannerPager(pagerContainer);
        }

        // Refilled in place rather than replaced, because pagerAdapter holds this exact list
        // object.
        pagerDataset.clear();
        pagerDataset.addAll(bannerListItem.getBanners());
        // Without this notification the pager would not pick up the new banner count.
        pagerAdapter.notifyDataSetChanged();

        // Jumps to the first banner without animation, so every rebind starts at page 0 even when
        // the old page index is past the end of the new list.
        pagerContainer.getAutoScrollViewPager().setCurrentItem(0, false);
    }

    /**
     * The four list setups share the same order: title first, then click listeners, then the data
     * update.
     */
    private void setupIssuesList(StorefrontIssueListViewHolder issueListViewHolder, IssueListItem issueListItem) {
        issueListViewHolder.titledIssueRecyclerView.setTitle(issueListItem.getName());
        issueListViewHolder.titledIssueRecyclerView.setOnIssueClickListener(onIssueClickedListener);
        issueListViewHolder.titledIssueRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        issueListViewHolder.titledIssueRecyclerView.updateDataset(issueListItem);
    }

    private void setupPublicationsList(StorefrontPublicationListViewHolder publicationListViewHolder, PublicationListItem publicationListItem) {
        publicationListViewHolder.titledPublicationRecyclerView.setTitle(publicationListItem.getName());
        publicationListViewHolder.titledPublicationRecyclerView.setOnIssueClickListener(onIssueClickedListener);
        publicationListViewHolder.titledPublicationRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        publicationListViewHolder.titledPublicationRecyclerView.updateDataset(publicationListItem);
    }

    private void setupRecommendationsList(StorefrontRecommendationListViewHolder recommendationListViewHolder, RecommendationListItem recommendationListItem) {
        recommendationListViewHolder.titledRecommendationRecyclerView.setTitle(recommendationListItem.getName());
        // Recommendations report taps through the same OnIssueItemClickListener as issue and
        // publication lists.
        recommendationListViewHolder.titledRecommendationRecyclerView.setOnRecommendationsClickListener(onIssueClickedListener);
        recommendationListViewHolder.titledRecommendationRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        recommendationListViewHolder.titledRecommendationRecyclerView.updateDataset(recommendationListItem);
    }

    private void setupStoriesList(StorefrontStoryListViewHolder storyListViewHolder, StoryListItem storyListItem) {
        storyListViewHolder.titledStoryRecyclerView.setTitle(storyListItem.getName());
        storyListViewHolder.titledStoryRecyclerView.setOnStoryClickListener(onStoryClickedListener);
        storyListViewHolder.titledStoryRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        storyListViewHolder.titledStoryRecyclerView.updateDataset(storyListItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the five constants.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ISSUE_LIST:
                viewHolder = new StorefrontIssueListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storefront_issue_list_view_holder, parent, false));
                break;
            case STORY_LIST:
                viewHolder = new StorefrontStoryListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storefront_story_list_view_holder, parent, false));
                break;
            case BANNER:
                viewHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storefront_banner_view_holder, parent, false));
                break;
            case PUBLICATION_LIST:
                viewHolder = new StorefrontPublicationListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storefront_publication_list_view_holder, parent, false));
                break;
            case RECOMMENDATIONS_LIST:
                viewHolder = new StorefrontRecommendationListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storefront_recommendation_list_view_holder, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Used by initBannerPager and getShimmerItemAmount as well as by callers outside the class.
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins, which matters only if one of these
        // item classes extends another.
        StorefrontItem storefrontItem = mDataset.get(position);
        if (storefrontItem instanceof IssueListItem) {
            return ISSUE_LIST;
        } else if (storefrontItem instanceof StoryListItem) {
            return STORY_LIST;
        } else if (storefrontItem instanceof BannerListItem) {
            return BANNER;
        } else if (storefrontItem instanceof PublicationListItem) {
            return PUBLICATION_LIST;
        } else if (storefrontItem instanceof RecommendationListItem) {
            return RECOMMENDATIONS_LIST;
        } else {
            // RecyclerView.Adapter returns 0 here by default, the same value as ISSUE_LIST.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getShimmerItemAmount() {
        // The placeholder row count comes from the storefront_child_count integer resource, so it
        // can differ by resource qualifier.
        return getContext().getResources().getInteger(R.integer.storefront_child_count);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.storefront_ghost_mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType having chosen this holder's type from the same item at
        // the same position.
        switch (getItemViewType(position)) {
            case ISSUE_LIST:
                setupIssuesList((StorefrontIssueListViewHolder) holder, (IssueListItem) mDataset.get(position));
                break;
            case STORY_LIST:
                setupStoriesList((StorefrontStoryListViewHolder) holder, (StoryListItem) mDataset.get(position));
                break;
            case BANNER:
                setupBanners((BannerViewHolder) holder, (BannerListItem) mDataset.get(position));
                break;
            case PUBLICATION_LIST:
                setupPublicationsList((StorefrontPublicationListViewHolder) holder, (PublicationListItem) mDataset.get(position));
                break;
            case RECOMMENDATIONS_LIST:
                setupRecommendationsList((StorefrontRecommendationListViewHolder) holder, (RecommendationListItem) mDataset.get(position));
                break;
        }
    }

    /**
     * The setup methods give the nested rows the constructor's onViewAllClickedListener rather
     * than this adapter, so this empty implementation is not what handles those clicks.
     */
    @Override
    public void onViewAllClicked(String code,
                                 String editionType, String type, int position) {
        // Do nothing
    }
}
