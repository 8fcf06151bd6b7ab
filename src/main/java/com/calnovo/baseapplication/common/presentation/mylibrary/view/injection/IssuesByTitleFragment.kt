/*
 * Shows one publication's issues in an EntitlementAdapter inside a swipe-to-refresh list, with an
 * empty state built in code. The host hands in rows through show or setDataset and reports
 * download, deletion and checkout progress by issue id. Each report finds the row in dataset,
 * changes its GroupedIssueView in place and redraws that position. This fragment switches the
 * adapter's selection on and off, and it forwards every bulk action, tap and selection to the
 * host's listeners. Its own presenter only refreshes download states and answers through
 * onDownloadStatesRefreshed.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.authentication.di.AuthenticationDependencies
import app.library.EntitlementItem
import app.library.LibraryActionMode
import app.model.DownloadStatus
import app.mylibrary.presenter.IssuesByTitlePresenterImpl
import app.platform.baseapp.common.presentation.listener.MyLibraryBulkActionsListener
import app.platform.baseapp.common.presentation.listener.MyLibraryIssuesListener
import app.presenter.CancellableTasks
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.feedback.LibraryEditFragment
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.EntitlementAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.SingleIssueListener

/**
 * The issues of one publication in the library, in a selectable list. Taps, selections and bulk
 * actions go to the host screen through its listeners; the host's presenter reports download,
 * deletion and checkout changes back here by issue id.
 */
class IssuesByTitleFragment : LibraryEditFragment(), SingleIssueListener, IssuesByTitleView {

    /**
     * Set in onCreate through PresenterOnlyInjector; presenter and refreshList check isInitialized
     * first, so before onCreate they skip it instead of throwing.
     */
    lateinit var injectedPresenter: IssuesByTitlePresenter

    private var myLibraryIssuesListener: MyLibraryIssuesListener? = null
    private var myLibraryBulkActionsListener: MyLibraryBulkActionsListener? = null
    private var adapter: EntitlementAdapter? = null
    /**
     * The rows last handed in, kept apart from the adapter. Rows given while there is no view
     * reach the next adapter, and id-to-position lookups use this list.
     */
    private var dataset: List<EntitlementItem> = emptyList()
    private var isGrouped = false
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    /**
     * Sizes from updateIssueSize, keyed by issue id; a new size replaces the old one and redraws
     * the issue's row.
     */
    private val issueSizes = mutableMapOf<Int, Long>()

    /**
     * Null before injection, so reading it does not throw on the lateinit.
     */
    override val presenter: CancellableTasks?
        get() = if (this::injectedPresenter.isInitialized) injectedPresenter else null

    /**
     * The source screen of the selection-mode analytics: the same value the host screen sends
     * with its select-all event.
     */
    override val actionModeTracking: String
        get() = getString(R.string.an_event_bookmarks)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = AuthenticationDependencies(requireActivity())
        // The presenter is built by hand from the activity's dependencies and gets this fragment
        // as its IssuesByTitleView.
        PresenterOnlyInjector.injectInjectedPresenter(
            this,
            IssuesByTitlePresenterImpl(
                this,
                dependencies.calnovoSdkInteractor,
                dependencies.applicationComponent.provideCoroutineDispatchers()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        // Each new view gets a new adapter seeded from the kept dataset and grouping, so data set
        // while the view was gone is not lost; any selection is not carried over.
        val entitlementAdapter = EntitlementAdapter(context).also {
            it.items = dataset
            it.isGrouped = isGrouped
            it.setOnMyLibraryIssueClickListener(this)
        }
        adapter = entitlementAdapter
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = entitlementAdapter
        }
        swipeRefreshLayout = SwipeRefreshLayout(context).apply {
            addView(list)
            setOnRefreshListener {
                // The spinner is cleared at once and the reload is left to the host listener;
                // without a listener the pull reloads nothing.
                isRefreshing = false
                myLibraryIssuesListener?.reloadIssues()
            }
        }
        root.addView(swipeRefreshLayout)
        // The empty view starts hidden on top of the list in the FrameLayout; showEmptyView and
        // hideEmptyView swap the visibility of the two.
        emptyView = createEmptyView().also {
            it.setGone()
            root.addView(it)
        }
        return root
    }

    override fun onDestroyView() {
        // These are dropped along with the view hierarchy; every later use goes through ?. and
        // does nothing until onCreateView runs again.
        adapter = null
        swipeRefreshLayout = null
        emptyView = null
        super.onDestroyView()
    }

    /**
     * Without a view only dataset changes; the next onCreateView passes the rows to its adapter.
     */
    fun setDataset(items: List<EntitlementItem>) {
        dataset = items
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    /**
     * Shows the rows and reads their download state from the device.
     */
    fun show(items: List<EntitlementItem>, isGrouped: Boolean) {
        // The grouping is stored before the rows are set, so the redraw uses the new mode.
        this.isGrouped = isGrouped
        adapter?.isGrouped = isGrouped
        setDataset(items)
        refreshList()
    }

    /**
     * Redraws the rows now, and again once their download state is read from the device.
     */
    fun refreshList() {
        // Drawing now shows the state the rows already carry; the presenter's result arrives
        // through onDownloadStatesRefreshed, which redraws again.
        adapter?.notifyDataSetChanged()
        if (this::injectedPresenter.isInitialized) {
            injectedPresenter.refreshDownloadStates(dataset)
        }
    }

    override fun onDownloadStatesRefreshed() {
        adapter?.notifyDataSetChanged()
    }

    fun setMyLibraryIssuesListener(listener: MyLibraryIssuesListener) {
        myLibraryIssuesListener = listener
    }

    fun setMyLibraryBulkActionsListener(listener: MyLibraryBulkActionsListener) {
        myLibraryBulkActionsListener = listener
    }

    fun initSwipeToRefresh(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    /**
     * A copy, so later selection changes in the adapter do not alter the returned set; empty when
     * there is no view.
     */
    fun getSelectedIds(): Set<Int> = adapter?.selectedIds?.toSet() ?: emptySet()

    fun notifyChanges(position: Int, change: IssueChange.Change) {
        adapter?.let {
            // dataset is read back from the adapter afterwards, so id-to-position lookups match
            // whatever the change did to the adapter's items, e.g. for Removed.
            it.notifyChanges(position, change)
            dataset = it.items
        }
    }

    fun updateIssueSize(issueId: Int, size: Long) {
        issueSizes[issueId] = size
        notifyIssueChanged(issueId)
    }

    fun onSelectAllOptionChanged(isChecked: Boolean) {
        adapter?.onSelectAllOptionChanged(isChecked)
        // The title is recounted from the adapter after it has selected or cleared all rows.
        refreshEditModeTitle(adapter?.getSelectedCount() ?: 0)
    }

    /**
     * Each download callback maps to a status and a progress percent: a request and a start set 0,
     * and both completions set 100.
     */
    fun onDownloadRequested(issueId: Int) = updateDownloadState(issueId, DownloadStatus.RequestedByUser, 0)

    fun onDownloadStart(issueId: Int) = updateDownloadState(issueId, DownloadStatus.InProgress, 0)

    fun onPercentUpdated(issueId: Int, percent: Int) = updateDownloadState(issueId, DownloadStatus.InProgress, percent)

    /**
     * JustDownloaded and Downloaded differ only in status; both set progress to 100.
     */
    fun onIssueJustDownloaded(issueId: Int) = updateDownloadState(issueId, DownloadStatus.JustDownloaded, 100)

    fun onIssueDownloadCompleted(issueId: Int) = updateDownloadState(issueId, DownloadStatus.Downloaded, 100)

    fun onDownloadPaused(issueId: Int) {
        // A pause is shown as Error and keeps the issue's current progress; LibraryFragment marks
        // a pause as Paused with 0. An unknown id does nothing.
        findIssue(issueId)?.let { updateDownloadState(issueId, DownloadStatus.Error, it.progress) }
    }

    /**
     * The issue stays in the library; only its files left the device.
     */
    fun onDeletionDone(issueId: Int, publicationName: String, issueName: String) =
        updateDownloadState(issueId, DownloadStatus.NotDownloaded, 0)

    /**
     * A returned checkout leaves the list.
     */
    fun onUncheckoutDone(issueId: Int, publicationName: String, issueTitle: String) {
        // Rows whose issueView is null never match; -1 means the issue is not listed, and nothing
        // is removed.
        val position = dataset.indexOfFirst { it.issueView?.issueId == issueId }
        if (position >= 0) {
            notifyChanges(position, IssueChange.Change.Removed)
        }
    }

    /**
     * The message line is hidden when message is null, and the action button shows only when
     * isActionVisible is true; resId is the image resource. The list is hidden in favour of the
     * empty state.
     */
    fun showEmptyView(title: String, message: String? = null, resId: Int, isActionVisible: Boolean = false) {
        emptyView?.run {
            findViewById<ImageView>(R.id.empty_state_view_image_iv)?.setImageResource(resId)
            findViewById<TextView>(R.id.empty_state_view_title_tv)?.text = title
            findViewById<TextView>(R.id.empty_state_view_message_tv)?.run {
                if (message != null) {
                    text = message
                    setVisible()
                } else setGone()
            }
            findViewById<Button>(R.id.empty_state_view_cta_b)?.run {
                if (isActionVisible) setVisible() else setGone()
            }
            setVisible()
        }
        // The list stays hidden until hideEmptyView shows it again.
        swipeRefreshLayout?.setGone()
    }

    fun hideEmptyView() {
        emptyView?.setGone()
        swipeRefreshLayout?.setVisible()
    }

    /**
     * The child ids are the ones showEmptyView looks up; the button sends the user to the shop
     * through the host listener, or does nothing without one.
     */
    private fun createEmptyView(): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { id = R.id.empty_state_view_image_iv })
            addView(TextView(context).apply { id = R.id.empty_state_view_title_tv; gravity = Gravity.CENTER })
            addView(TextView(context).apply { id = R.id.empty_state_view_message_tv; gravity = Gravity.CENTER })
            addView(Button(context).apply {
                id = R.id.empty_state_view_cta_b
                setText(R.string.back_to_shop)
                setOnClickListener { myLibraryIssuesListener?.goBackToShop() }
            })
        }
    }

    /**
     * Null when no row carries this issue id, which makes each download update a no-op.
     */
    private fun findIssue(issueId: Int): GroupedIssueView? =
        dataset.firstOrNull { it.issueView?.issueId == issueId }?.issueView

    /**
     * Changes the row's GroupedIssueView in place instead of replacing the row, then redraws only
     * that position.
     */
    private fun updateDownloadState(issueId: Int, status: DownloadStatus, progress: Int) {
        findIssue(issueId)?.let {
            it.downloadStatus = status
            it.progress = progress
            notifyIssueChanged(issueId)
        }
    }

    /**
     * Does nothing for an unknown id or while there is no view.
     */
    private fun notifyIssueChanged(issueId: Int) {
        val position = dataset.indexOfFirst { it.issueView?.issueId == issueId }
        if (position >= 0) {
            adapter?.notifyItemChanged(position)
        }
    }

    //region LibraryEditFragment
    override fun getActionModeSelectedItemsTitle(selectedIssuesSize: Int): String =
        if (selectedIssuesSize > 0) {
            // The localised pattern is filled with the count, e.g. 3 gives the text for three
            // selected; with 0 the hint shows instead.
            String.format(getString(R.string.my_lib_n_selected), selectedIssuesSize)
        } else getString(R.string.bulk_select_hint_issues)

    /**
     * Selection is switched on in the adapter before the action mode opens for the current
     * libraryActionMode.
     */
    override fun enableEditMode() {
        isOnEditMode = true
        adapter?.isSelectionModeEnabled = true
        adapter?.disableMoreOption()
        showEditActionMode(libraryActionMode, true)
    }

    /**
     * After the base class closes the action mode, selection is switched off and every selected id
     * is cleared.
     */
    override fun finishEditActionMode() {
        super.finishEditActionMode()
        adapter?.isSelectionModeEnabled = false
        adapter?.clearSelection()
    }

    /**
     * No bulk action is handled here: each is passed with its action mode to the host's
     * bulk-actions listener and is dropped if none is set.
     */
    override fun onBulkDeleteClicked(actionMode: LibraryActionMode) {
        myLibraryBulkActionsListener?.onBulkDeleteClicked(actionMode)
    }

    override fun onBulkArchivedClicked(actionMode: LibraryActionMode) {
        myLibraryBulkActionsListener?.onBulkArchivedClicked(actionMode)
    }

    override fun onBulkUnArchivedClicked(actionMode: LibraryActionMode) {
        myLibraryBulkActionsListener?.onBulkUnArchivedClicked(actionMode)
    }

    override fun onBulkDownloadClicked(actionMode: LibraryActionMode) {
        myLibraryBulkActionsListener?.onBulkDownloadClicked(actionMode)
    }

    override fun onSelectAllChanged(selected: Boolean) {
        // The base class's select-all goes through the same path the host uses.
        onSelectAllOptionChanged(selected)
    }
    //endregion

    //region SingleIssueListener
    override fun onClickIssueView(view: View, position: Int, issueView: GroupedIssueView) {
        myLibraryIssuesListener?.onClickIssue(issueView)
    }

    override fun onEnableIssueViewToEdit() {
        enableEditMode()
    }

    override fun onSelectIssueViewToEdit(selectedCount: Int, issueView: GroupedIssueView) {
        refreshEditModeTitle(selectedCount)
        // The position is found in dataset by issue id and is -1 when the issue is not listed; the
        // host gets both.
        val position = dataset.indexOfFirst { it.issueView?.issueId == issueView.issueId }
        myLibraryIssuesListener?.onIssueSelected(position, issueView)
    }

    override fun onClickMoreOptions(issueView: GroupedIssueView) {
        // More options and stopping a download are both handed to the host listener.
        myLibraryIssuesListener?.setupBottomSheetElements(issueView)
    }

    override fun onStopDownloadingContent(issueView: GroupedIssueView) {
        myLibraryIssuesListener?.onCancelDownloadingIssue(issueView)
    }
    //endregion

    companion object {
        /**
         * Argument key of the publication id that the factory writes.
         */
        const val ARG_PUBLICATION_ID = "PublicationId"
    }
}

/**
 * Creates the list of one publication's library issues for the part of the library (action mode)
 * it was opened from.
 */
object IssuesByTitleFragmentFactory {

    /**
     * A null action mode falls back to Magazine; the mode is stored under the literal key
     * "ActionMode", which the reading side must also use.
     */
    fun newInstanceOfMyLibraryIssuesFragment(actionMode: LibraryActionMode?, publicationId: Int): IssuesByTitleFragment =
        IssuesByTitleFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ActionMode", actionMode ?: LibraryActionMode.Magazine)
                putInt(IssuesByTitleFragment.ARG_PUBLICATION_ID, publicationId)
            }
        }
}
