/*
 * Drives a RecyclerView of library entitlements that shows one row per issue or, when grouped,
 * title rows with stacked cover images alongside issue rows. The caller assigns items and
 * isGrouped and then triggers a refresh. onCreateViewHolder picks a layout from getItemViewType,
 * and onBindViewHolder routes each item to the title binder or the issue binder. Issue rows map
 * the issue's download status to which of the progress, error and downloaded views show, then
 * apply the selection and options state. Click handlers look items up again by their bound
 * position and report through the listener fields, while select-all and removal edit the shared
 * selection set and list before a full refresh.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.model.DownloadStatus
import app.library.EntitlementItem
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView

import app.ui.extensions.setGone
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri
import app.ui.extensions.setVisible

import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.image.ImageLoadOptions
import com.calnovo.baseapplication.common.presentation.common.view.image.loadImage
import com.calnovo.baseapplication.common.presentation.mylibrary.view.DownloadProgressButton
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder.EntitlementViewHolderMyLib
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder.IssueGroupViewHolder
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssueChange
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder
import com.calnovo.common.presentation.view.ShimmerAdapter
import com.calnovo.sdk.CalnovoPro

/**
 * Stable ids are on, so getItemId must give each row a distinct, lasting id while the list is
 * unchanged.
 */
class EntitlementAdapter(private val context: Context) : BaseShimmerAdapter<RecyclerView.ViewHolder>(), ShimmerAdapter {

    /**
     * Assigning a new list does not notify the adapter by itself; the caller has to follow with a
     * refresh such as notifyDataSetChanged.
     */
    var items: List<EntitlementItem> = emptyList()
    /**
     * Receives issue taps, selection changes, more-options and cancel-download events from issue
     * rows; each use is null-safe, so events are dropped while it is unset.
     */
    var singleIssueListener: SingleIssueListener? = null
    var isGrouped: Boolean = false

    /**
     * Only title rows with a positive publication id report to it.
     */
    private var groupedIssuesListener: GroupedIssuesListener? = null
    private var searchIssuesListener: SearchIssuesListener? = null

    override val shimmerLayoutId: Int = R.layout.issue_item_ghost_mode

    init {
        setHasStableIds(true)
    }


    /**
     * Read from an integer resource on every access, so the value can vary by device
     * configuration.
     */
    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    /**
     * Issue rows use the issue id and title rows the negated publication id, e.g. publicationId 42
     * gives -42, which keeps the two kinds apart as long as issue ids are not negative. A position
     * past the end returns 0.
     */
    override fun getItemId(position: Int): Long {
        return if (position < items.size) {
            items[position].issueView?.id ?: -items[position].publicationId.toLong()
        } else 0L
    }

    override fun getItemCount(): Int = items.size

    /**
     * A grouped list shows a title row where the item holds a whole title, and an issue row where
     * it holds one issue; switching modes needs a full refresh to recreate holders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isGrouped && items[position].issueView == null) VIEW_TYPE_GROUP else VIEW_TYPE_ISSUE
    }

    /**
     * Only refreshes all rows; rebinding runs configureMoreOptionsAction, which shows or hides the
     * options icon from the current selection mode.
     */
    fun disableMoreOption() {
        notifyDataSetChanged()
    }

    /**
     * The view type is recomputed here rather than read from the holder, so the casts below assume
     * items and isGrouped still match what onCreateViewHolder saw.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            VIEW_TYPE_ISSUE -> showSingleIssue(viewHolder as IssueViewHolder, item, position)

            VIEW_TYPE_GROUP -> showGroupedIssues(viewHolder as IssueGroupViewHolder, item)
        }
    }

    /**
     * Any type other than the issue type gets the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ISSUE) {
            EntitlementViewHolderMyLib(LayoutInflater.from(parent.context)
                .inflate(R.layout.entitlement_recycler_item_mylib, parent, false))
        } else {
            IssueGroupViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.entitlement_title_recycler_item, parent, false))
        }
    }

    /**
     * A title whose publicationId is 0 or below gets its click listener cleared, since a recycled
     * holder would otherwise keep the previous title's click action.
     */
    private fun showGroupedIssues(holder: IssueGroupViewHolder, item: EntitlementItem) {
        if (item.publicationId > 0) {
            holder.itemView.setOnClickListener {
                groupedIssuesListener?.onTitleClicked(
                    item.issuesView,
                    holder.loadedImageViews
                )
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
        loadImages(holder, item.coverImages)
        holder.tvTitle.text = item.publicationName
        // item.count is passed twice: once to choose the plural form and once as the format
        // argument.
        holder.tvSubTitle.text =
            context.resources.getQuantityString(R.plurals.my_lib_issues_count, item.count, item.count)
    }

    /**
     * Fills up to ten stacked cover views, e.g. three URLs show slots 0 to 2 and hide slots 3 to
     * 9. Hidden slots use INVISIBLE, which keeps their layout space, and lose their transition
     * name so a recycled holder carries no stale shared-element name. URLs beyond the tenth are
     * ignored.
     */
    private fun loadImages(holder: IssueGroupViewHolder, imageUrls: List<String>) {
        for (position in 0 until 10) {
            val imageView = getImageViewByPosition(holder, position)
            if (position < imageUrls.size) {
                imageView.visibility = View.VISIBLE
                val imageUrl = imageUrls[position]
                // The URL doubles as the shared-element transition name for this cover.
                ViewCompat.setTransitionName(imageView, imageUrl)
                // An empty URL loads Uri.EMPTY instead of being scaled.
                val uri = if (imageUrl.isNotEmpty()) imageUrl.toScaledImageUri() else Uri.EMPTY
                imageView.loadImage(uri)
            } else {
                imageView.visibility = View.INVISIBLE
                imageView.transitionName = null
            }
        }
    }

    /**
     * Maps a slot index to the holder's ten cover views, front first; an index outside 0 to 9
     * falls back to the front cover.
     */
    private fun getImageViewByPosition(holder: IssueGroupViewHolder, position: Int): ImageView {
        return when (position) {
            0 -> holder.ivCoverFront
            1 -> holder.ivCoverMiddle
            2 -> holder.ivCoverDeeper
            3 -> holder.ivCoverDeeper2
            4 -> holder.ivCoverDeeper3
            5 -> holder.ivCoverDeeper4
            6 -> holder.ivCoverDeeper5
            7 -> holder.ivCoverDeeper6
            8 -> holder.ivCoverDeeper7
            9 -> holder.ivCoverDeeper8
            else -> holder.ivCoverFront
        }
    }

    /**
     * Binds nothing for an item without an issue view. The order is: basic data, then listeners
     * that capture this position, then the status-specific views, and finally the selection check
     * mark and options icon.
     */
    private fun showSingleIssue(holder: IssueViewHolder, item: EntitlementItem, position: Int) {
        item.issueView?.let { issueView ->
            holder.bindIssueBasicData(issueView)
            // Smart-casts the holder for the extension functions below; onCreateViewHolder creates
            // this type for every issue row.
            holder as EntitlementViewHolderMyLib

            holder.bindListeners(position)
            // InProgress and Paused share one binder, which tells the two apart itself.
            when (issueView.downloadStatus) {
                DownloadStatus.InProgress, DownloadStatus.Paused -> holder.showEntitlementViewInProgress(issueView)
                DownloadStatus.RequestedByUser -> holder.showEntitlementViewRequestedByUser()
                DownloadStatus.Downloaded -> holder.showEntitlementViewDownloaded()
                DownloadStatus.Error -> holder.showEntitlementViewError()
                DownloadStatus.NotDownloaded -> holder.showEntitlementViewNotDownloaded()
                DownloadStatus.JustDownloaded -> holder.showEntitlementViewJustDownloaded()
                DownloadStatus.MetadataError -> holder.showEntitlementMetadataError()
            }
            holder.configureBulkModeIfSelected(position)
            holder.configureMoreOptionsAction()
        }
    }

    /**
     * An expired checkout loads its cover through the overload that takes ImageLoadOptions, while
     * other issues use the plain loader. The cover path is also set as the transition name.
     */
    private fun IssueViewHolder.bindIssueBasicData(issueView: GroupedIssueView) {
        val imagePath = if (issueView.coverImage.isNotEmpty()) issueView.coverImage else ""
        ViewCompat.setTransitionName(ivCover, imagePath)
        if (issueView.isAnExpiredCheckout) {
            ivCover.loadImage(imagePath.toScaledImageUri(), ImageLoadOptions())
        } else {
            ivCover.loadImage(imagePath.toScaledImageUri())
        }
        tvTitle.text = issueView.publicationName
        tvSubTitle.text = issueView.name
    }

    /**
     * Hides the error and downloaded views and shows the progress container before choosing a
     * progress style.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementViewInProgress(issueView: GroupedIssueView) {
        errorContainer.setGone()
        downloadProgressContainer.setVisible()
        issueDownloadedIndicator.setGone()

        // The paused state (a paused download, or downloads not allowed) comes before any progress.
        // A positive progress is shown as determinate, and 0 is shown as queued with an indeterminate bar.
        if (issueView.downloadStatus == DownloadStatus.Paused || !CalnovoPro.sdk().preferences.isDownloadAllowed) {
            downloadIssueButtonProgress.setDeterminate()
            downloadIssueButtonProgress.setProgress(0f)
            progressDescription.setText(R.string.zsdk_download_paused)
        } else if (issueView.progress > 0) {
            downloadIssueButtonProgress.setDeterminate()
            downloadIssueButtonProgress.setProgress(issueView.progress.toFloat())
            progressDescription.setText(R.string.my_lib_status_downloading)
        } else {
            downloadIssueButtonProgress.setIndeterminate()
            progressDescription.setText(R.string.my_lib_status_queued)
        }
    }

    /**
     * Hides all three status areas, leaving only the basic issue data.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementViewNotDownloaded() {
        downloadProgressContainer.setGone()
        errorContainer.setGone()
        issueDownloadedIndicator.setGone()
    }

    /**
     * Unlike Downloaded, this keeps the progress container visible, with a finished button and the
     * downloaded text next to the indicator.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementViewJustDownloaded() {
        errorContainer.setGone()
        downloadProgressContainer.setVisible()
        downloadIssueButtonProgress.setFinish()
        issueDownloadedIndicator.setVisible()
        progressDescription.setText(R.string.my_lib_downloaded)
    }

    private fun EntitlementViewHolderMyLib.showEntitlementViewDownloaded() {
        downloadProgressContainer.setGone()
        errorContainer.setGone()
        issueDownloadedIndicator.setVisible()
    }

    /**
     * Shows an indeterminate bar with the requesting text while the request is pending.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementViewRequestedByUser() {
        downloadProgressContainer.setVisible()
        errorContainer.setGone()
        issueDownloadedIndicator.setGone()
        progressDescription.setText(R.string.my_lib_status_requesting)
        downloadIssueButtonProgress.setIndeterminate()
    }

    /**
     * When downloads are not allowed, an errored issue is drawn exactly like a paused one rather
     * than as an error. Otherwise the error container shows and the button is reset to
     * indeterminate.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementViewError() {
        if (!CalnovoPro.sdk().preferences.isDownloadAllowed) {
            errorContainer.setGone()
            downloadProgressContainer.setVisible()
            issueDownloadedIndicator.setGone()
            downloadIssueButtonProgress.setDeterminate()
            downloadIssueButtonProgress.setProgress(0f)
            progressDescription.setText(R.string.zsdk_download_paused)
        } else {
            downloadProgressContainer.setGone()
            errorContainer.setVisible()
            issueDownloadedIndicator.setGone()
            downloadIssueButtonProgress.setIndeterminate()
            errorDescription.setText(R.string.my_lib_status_error)
        }
    }

    /**
     * Matches the error branch above that applies when downloads are allowed, but has no
     * preference check, so a metadata error always shows as an error.
     */
    private fun EntitlementViewHolderMyLib.showEntitlementMetadataError() {
        downloadProgressContainer.setGone()
        errorContainer.setVisible()
        issueDownloadedIndicator.setGone()
        downloadIssueButtonProgress.setIndeterminate()
        errorDescription.setText(R.string.my_lib_status_error)
    }

    /**
     * ivOptions is nullable and the safe calls skip it, so layouts without that view still bind.
     */
    private fun EntitlementViewHolderMyLib.configureMoreOptionsAction() {
        if (isSelectionModeEnabled) {
            ivOptions?.setGone()
        } else {
            ivOptions?.setVisible()
        }
    }

    /**
     * The check mark shows only when selection mode is on and this row's issue id is in
     * selectedIds. Every other case hides it, which also clears state left on a recycled holder.
     */
    private fun EntitlementViewHolderMyLib.configureBulkModeIfSelected(position: Int) {
        if (isSelectionModeEnabled) {
            if (selectedIds.contains(items[position].issueView?.issueId)) {
                viewCheckableContainer.setVisible()
            } else {
                viewCheckableContainer.setGone()
            }
        } else {
            viewCheckableContainer.setGone()
        }
    }

    /**
     * Each listener captures the position at bind time and re-checks it against items.size,
     * because items can shrink in notifyChanges before the row is rebound.
     */
    private fun EntitlementViewHolderMyLib.bindListeners(position: Int) {
        libraryIssueContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // In selection mode a tap toggles this issue and reports the new selected count;
                // otherwise the tap opens the issue.
                if (isSelectionModeEnabled) {
                    if (singleIssueListener != null && position < items.size) {
                        items[position].issueView?.let {
                            toggleSelection(position, it.issueId)
                            singleIssueListener?.onSelectIssueViewToEdit(getSelectedCount(), it)
                        }
                    }
                } else if (position < items.size) {
                    items[position].issueView?.apply { singleIssueListener?.onClickIssueView(view, position, this) }
                }
            }
        })
        entitlementMoreOptions.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (position < items.size) {
                    items[position].issueView?.apply { onClickMoreOptions(this) }
                }
            }
        })
        downloadIssueButtonProgress.setOnClickListener(onDownloadClickListener(position))
        // Outside selection mode, a long press asks the listener to enable editing and then runs
        // the click handler above, so the pressed issue is toggled if selection mode is on by
        // then. Returning true consumes the long press in every case.
        libraryIssueContainer.setOnLongClickListener { view ->
            if (!isSelectionModeEnabled && position < items.size && items[position].issueView != null) {
                singleIssueListener?.onEnableIssueViewToEdit()
                view.callOnClick()
            }
            return@setOnLongClickListener true
        }
    }

    private fun onClickMoreOptions(entitlementIssue: GroupedIssueView) {
        singleIssueListener?.onClickMoreOptions(entitlementIssue)
    }

    /**
     * Only the cancel action does anything; idle and finish clicks are ignored.
     */
    private fun onDownloadClickListener(position: Int): DownloadProgressButton.DownloadButtonListener {
        return object : DownloadProgressButton.DownloadButtonListener {
            override fun onIdleButtonClick(view: View) = Unit
            override fun onCancelButtonClick(view: View) {
                if (position < items.size) {
                    items[position].issueView?.apply { singleIssueListener?.onStopDownloadingContent(this) }
                }
            }

            override fun onFinishButtonClick(view: View) = Unit
        }
    }

    fun setOnMyLibraryIssueClickListener(singleIssueListener: SingleIssueListener) {
        this.singleIssueListener = singleIssueListener
    }

    fun setOnMyLibraryIssueGroupClickListener(groupedIssuesListener: GroupedIssuesListener) {
        this.groupedIssuesListener = groupedIssuesListener
    }

    fun setOnMyLibrarySearchListener(searchIssuesListener: SearchIssuesListener) {
        this.searchIssuesListener = searchIssuesListener
    }

    /**
     * Returns the context given to the constructor.
     */
    override fun getContext(): Context {
        return context
    }

    /**
     * Select all gathers the issue ids of issue rows only and skips title rows, e.g. items [title,
     * issue 7, issue 9] leave selectedIds holding 7 and 9. Clearing first stops ids of items no
     * longer in the list from staying selected. Both paths refresh every row to redraw the check
     * marks.
     */
    fun onSelectAllOptionChanged(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectedIds.clear()
            val entitlementIds: MutableCollection<Int> = ArrayList()
            for (entitlement in items) {
                entitlement.issueView?.let {
                    entitlementIds.add(it.issueId)
                }
            }
            selectedIds.addAll(entitlementIds)
        } else {
            selectedIds.clear()
        }

        notifyDataSetChanged()
    }

    /**
     * View type values returned by getItemViewType and read by onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_ISSUE = 0
        private const val VIEW_TYPE_GROUP = 1
    }

    // Only a removal drops the item at the given position; any other change just refreshes the list.
    fun notifyChanges(position: Int?, change: IssueChange.Change) {
        // A new list is built without that index, e.g. removing position 2 from five items leaves
        // four and shifts the old index 3 to 2. A null position only refreshes.
        if (position != null && change !is IssueChange.Change.Updated && change is IssueChange.Change.Removed) {
            items = items.filterIndexed { index, _ -> index != position }
        }
        notifyDataSetChanged()
    }
}
