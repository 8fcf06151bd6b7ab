/*
 * RecyclerView adapter that binds IssueView items into issue_recycler_item rows showing a cover
 * image, publication name and issue name. It forwards row clicks to an OnIssueClickListener
 * together with the list identifier given at construction. As a ShimmerAdapter it supplies the
 * placeholder layout and the number of placeholder rows, which it reads from an integer resource.
 */
package app.issue.toc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.subscription.IssueView;
import app.ui.extensions.ImageLoader;
import app.ui.extensions.StringExtensionsKt;

import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder;
import com.calnovo.common.presentation.view.ShimmerAdapter;

public class IssueListAdapter extends BaseRecyclerAdapter<IssueView, IssueViewHolder>
    implements ShimmerAdapter {

  /**
   * Receives the clicked cover view, the item, the adapter's list identifier, its position and a
   * classification, which this adapter always passes as null.
   */
  public interface OnIssueClickListener {
    void onClickIssueItem(View view, IssueView issueView, String issueListIdentifier,
                          int position, String classification);
  }

  private OnIssueClickListener mListener;
  private String issueListIdentifier;

  public IssueListAdapter(Context context, OnIssueClickListener listener,
                          String issueListIdentifier) {
    super(context, null);
    this.mListener = listener;
    this.issueListIdentifier = issueListIdentifier;
  }

  @Override
  public int getShimmerItemAmount() {
    return getContext().getResources().getInteger(R.integer.list_child_count);
  }

  @Override
  public void onBindDataViewHolder(IssueViewHolder holder, int position) {
    final IssueView publicationIssue = getItem(position);
    // Image loading is skipped and the cover view is cleared when the issue has no cover.
    if (publicationIssue != null && publicationIssue.getCoverImage() != null){
      // The cover string goes through toScaledImageUri before ImageLoader loads it into the cover
      // view.
      final Uri scaledImageUri = StringExtensionsKt.toScaledImageUri(publicationIssue.getCoverImage());
      ImageLoader.load(holder.ivCover, scaledImageUri);
    } else {
      holder.ivCover.setImageDrawable(null);
    }
    holder.tvTitle.setText(publicationIssue.getPublicationName());
    holder.tvSubTitle.setText(publicationIssue.getIssueName());
    // The handler captures the position at bind time and is replaced on each rebind. Clicks are
    // ignored when no listener was given.
    holder.itemView.setOnClickListener(v -> {
      if (null != mListener) {
        mListener.onClickIssueItem(holder.ivCover, publicationIssue, issueListIdentifier,
            position, null);
      }
    });
  }

  @Override
  public IssueViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    return new IssueViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.issue_recycler_item, parent, false));
  }

  @Override
  public int getShimmerLayoutId() {
    return R.layout.issue_item_ghost_mode;
  }
}
