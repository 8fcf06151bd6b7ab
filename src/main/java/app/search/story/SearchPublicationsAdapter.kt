/*
 * Binds each IssueView of the shared search list to an IssueViewHolder row, loading its cover and
 * texts and reporting taps through the base class's listener.
 */
package app.search.story

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.subscription.IssueView
import app.ui.extensions.ImageLoader
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder

/**
 * Publications found by a search, each shown by its latest issue's cover, publication name and
 * issue name.
 */
class SearchPublicationsAdapter(
    context: Context?,
    dataSet: List<IssueView>,
    listener: ItemClickListener?
) : ContentAdapter<IssueView>(context, dataSet, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        IssueViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.issue_recycler_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val issue = dataSet[position]
        val issueHolder = holder as IssueViewHolder
        issue.coverImage?.let { ImageLoader.load(issueHolder.ivCover, it.toScaledImageUri()) }
        // Clears the cover when there is none, so a recycled row does not keep the previous
        // publication's image.
        if (issue.coverImage == null) issueHolder.ivCover.setImageDrawable(null)
        issueHolder.tvTitle.text = issue.publicationName
        issueHolder.tvSubTitle.text = issue.issueName
        holder.itemView.setOnClickListener {
            // The cover view is passed as the shared view, and position is the one captured at
            // bind time.
            onClickItemListener?.onClick(issueHolder.ivCover, issue, position)
        }
    }
}
