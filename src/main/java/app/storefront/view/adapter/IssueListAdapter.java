/*
 * RecyclerView adapter for a horizontal row of issues, where each row shows a cover, the
 * publication name and the issue name. A tap passes the cover view, the issue, its bind position
 * and the adapter's listCode, type and title to OnIssueItemClickListener. listCode, type, title
 * and the listener can be replaced through setters after construction. The click lambda reads
 * these fields when the tap happens, so a change also applies to rows that are already bound.
 */
package app.storefront.view.adapter;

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

import java.util.List;

public class IssueListAdapter extends BaseRecyclerAdapter<IssueView, IssueViewHolder> {

    private List<IssueView> mDataset;
    private Context mContext;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * without the setter.
     */
    String listCode;
    private String type;
    private String title;

    private OnIssueItemClickListener mOnClickIssueItemListener;

    public IssueListAdapter(Context context, List<IssueView> dataset, OnIssueItemClickListener onClickItemListener, String listCode, String type, String title) {
        this.mContext = context;
        this.mDataset = dataset;
        this.mOnClickIssueItemListener = onClickItemListener;
        this.listCode = listCode;
        this.type = type;
        this.title = title;
    }

    /**
     * Hands BaseRecyclerAdapter the Context given to the constructor.
     */
    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override
    public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IssueViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_recycler_item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(final IssueViewHolder holder, final int position) {
        final IssueView issue = mDataset.get(position);

        // The position is fixed at bind time, while the listener, listCode, type and title are
        // read at tap time. The null check allows taps before any listener is set.
        holder.itemView.setOnClickListener(v -> {
            if ( mOnClickIssueItemListener != null ) {
                mOnClickIssueItemListener.onClickIssueItem(holder.ivCover, issue, listCode, position, type, title);
            }
        });

        // Rows without a cover image load nothing, and a recycled holder's earlier image is cleared.
        if (issue != null && issue.getCoverImage() != null) {
            Uri uri = StringExtensionsKt.toScaledImageUri(issue.getCoverImage());
            ImageLoader.loadImage(holder.ivCover, uri);
        } else {
            holder.ivCover.setImageDrawable(null);
        }


        // These texts are set on every bind, which overwrites whatever a recycled holder showed
        // before.
        holder.tvTitle.setText(issue.getPublicationName());
        holder.tvSubTitle.setText(issue.getIssueName());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setListCode(String code) {
        listCode = code;
    }

    public void setOnClickIssueItemListener(OnIssueItemClickListener onClickItemListener) {
        this.mOnClickIssueItemListener = onClickItemListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Receives the tapped cover view along with the issue and the list context it came from.
     */
    public interface OnIssueItemClickListener {
        void onClickIssueItem(View view, IssueView issue, String listCode, int position, String type, String title);
    }
}
