package app.issue.toc.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;

/**
 * Calls onLoadMore once the last visible position comes within visibleThreshold of the end. It
 * then waits until the item count grows before it can fire again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  private RecyclerView.LayoutManager mLayoutManager;
  // The minimum number of items to have below your current scroll position
  // before loading more.
  private int visibleThreshold = 4;
  // The current offset index of data you have loaded
  private int currentPage = 0;
  // The total number of items in the dataset after the last load
  private int previousTotalItemCount = 1;
  // True if we are still waiting for the last set of data to load.
  private boolean loading = true;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.mLayoutManager = layoutManager;
  }

  /**
   * Returns the largest position across all spans. An empty array gives 0.
   */
  private int getLastVisibleItem(int[] lastVisibleItemPositions) {
    int maxSize = 0;
    for (int i = 0; i < lastVisibleItemPositions.length; i++) {
      if (i == 0) {
        maxSize = lastVisibleItemPositions[i];
      } else if (lastVisibleItemPositions[i] > maxSize) {
        maxSize = lastVisibleItemPositions[i];
      }
    }
    return maxSize;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int totalItemCount = mLayoutManager.getItemCount();

    // Determine last visible item position based on layout manager
    int lastVisibleItemPosition = 0;
    // Any other layout manager leaves the position at 0.
    if (mLayoutManager instanceof StaggeredGridLayoutManager) {
      int[] lastVisibleItemPositions =
          ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
      // get maximum element within the list
      lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
    } else if (mLayoutManager instanceof LinearLayoutManager) {
      lastVisibleItemPosition =
          ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
    } else if (mLayoutManager instanceof NpaGridLayoutManager) {
      lastVisibleItemPosition =
          ((NpaGridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
    }

    // A smaller count means the data was reset, so the page counter restarts. When the list is
    // empty, loading stays true until items arrive.
    if (totalItemCount < previousTotalItemCount) {
      this.currentPage = 0;
      this.previousTotalItemCount = totalItemCount;
      if (totalItemCount == 0) {
        this.loading = true;
      }
    }

    // Growth in the item count marks the pending load as finished.
    if (loading && (totalItemCount > previousTotalItemCount)) {
      loading = false;
      previousTotalItemCount = totalItemCount;
    }

    // With a threshold of 4 and 20 items, a last visible position of 16 gives 20 > 20, which is
    // false. A position of 17 fires onLoadMore(page, 20).
    if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
      currentPage++;
      onLoadMore(currentPage, totalItemCount);
      loading = true;
    }
  }

  public abstract void onLoadMore(int page, int totalItemsCount);

  protected EndlessScrollListener(final NpaGridLayoutManager layoutManager) {
    this.mLayoutManager = layoutManager;
    // The threshold is counted in rows: with 3 spans it becomes 12 items.
    this.visibleThreshold *= layoutManager.getSpanCount();
  }

  public EndlessScrollListener(final StaggeredGridLayoutManager layoutManager) {
    this.mLayoutManager = layoutManager;
    this.visibleThreshold *= layoutManager.getSpanCount();
  }
}
