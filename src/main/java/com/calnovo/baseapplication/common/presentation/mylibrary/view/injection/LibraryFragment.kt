/*
 * Hosts the library tab in a view built in code. Tabs select a LibraryActionMode. The issue tabs
 * filter the presenter's issue list and group it by publication into an EntitlementAdapter. The
 * bookmarks tab hides that list and shows bookmark titles from a second presenter. Both presenters
 * are injected in onCreateView through MyLibraryComponent, and the library reloads on every resume
 * and every activity result. Between onStart and onStop, download events from the EventBus are
 * written into the cached issues. Selection mode and its bulk actions work on the cached issues
 * whose ids the adapter holds as selected.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.BookmarkGroupView
import app.library.EntitlementItem
import app.interactor.LibraryInteractor
import app.settings.di.SettingsDependencies
import app.library.LibraryActionMode
import app.model.DownloadStatus
import app.mylibrary.model.LibrarySortType
import app.navigation.Navigator
import app.navigation.push.PushNotificationManager
import app.platform.baseapp.common.presentation.di.dagger.component.MyLibraryComponent
import app.platform.baseapp.common.presentation.di.dagger.module.MyLibraryModule
import app.presenter.CancellableTasks
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.feedback.LibraryEditFragment
import com.calnovo.baseapplication.common.presentation.contract.BottomSheetView
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryListView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.EntitlementAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.GroupedIssuesListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement.SingleIssueListener
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssuePausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The library tab: the issues the user is entitled to, grouped by title, in tabs for all issues,
 * the downloaded and the archived ones. A title with several issues opens the list of its issues;
 * a single issue opens in the reader, shows its download state and offers its actions in the home
 * screen's bottom sheet; a long press starts the multi-selection with its bulk actions. The
 * bookmarks tab lists the bookmarks by title, searchable and in the order chosen; a title opens
 * its bookmarks.
 */
class LibraryFragment : LibraryEditFragment(), MyLibraryListView, SingleIssueListener, GroupedIssuesListener,
    ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener, MyLibraryBookmarksView {

    /**
     * These are filled together by MyLibraryComponent in onCreateView; onDestroy relies on that,
     * since it checks only injectedPresenter before cancelling both presenters.
     */
    lateinit var injectedPresenter: MyLibraryPresenter
    lateinit var pushNotificationManager: PushNotificationManager
    lateinit var bookmarksPresenter: MyLibraryBookmarksPresenterContract

    private var adapter: EntitlementAdapter? = null
    private var navigator: Navigator? = null
    private var progressBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var syncView: TextView? = null
    private var libraryInteractor: LibraryInteractor? = null
    /**
     * The last full list from the presenter, before tab filtering and grouping. Download events,
     * bulk selections and tab switches all work on this list, so an issue hidden inside a title
     * row is still found here.
     */
    private var issues: List<GroupedIssueView> = emptyList()
    /**
     * The issue behind the open forbidden-download dialog; onDialogClosed clears it.
     */
    private var forbiddenDownloadIssue: GroupedIssueView? = null
    private var issuesList: RecyclerView? = null
    private var bookmarksList: RecyclerView? = null
    private var searchField: EditText? = null
    private var sortView: TextView? = null
    /**
     * The current bookmark order; the sort label steps through LibrarySortType in declaration
     * order.
     */
    private var sorting = LibrarySortType.Default
    /**
     * The bookmarks last shown, before grouping by title; getBookmarks returns them.
     */
    private var shownBookmarks: List<BookmarkGroupView> = emptyList()

    override val presenter: CancellableTasks?
        get() = if (this::injectedPresenter.isInitialized) injectedPresenter else null

    override val actionModeTracking: String
        get() = getString(R.string.an_event_bookmarks)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the tabs exist: the first tab added is selected before the listener is
        // attached, so onTabSelected never fires for it, and this mode must match the first entry
        // of TABS.
        editableLibraryActionMode = LibraryActionMode.Magazine
        val module = MyLibraryModule(this)
        navigator = module.provideNavigator()
        // Injection happens here, so the lateinit fields exist only from the first view creation
        // on.
        MyLibraryComponent.builder().myLibraryModule(module).build().inject(this)
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabs = TabLayout(context).apply { id = R.id.library_tab_layout }
        // Each tab carries its LibraryActionMode as its tag, which onTabSelected casts back.
        TABS.forEach { (mode, label) -> tabs.addTab(tabs.newTab().setText(label).setTag(mode)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any selection ends before the mode changes, because the selected ids belong to
                // the previous tab's rows.
                finishEditActionMode()
                editableLibraryActionMode = tab.tag as LibraryActionMode
                val isBookmarks = libraryActionMode == LibraryActionMode.Bookmarks
                issuesList?.visibility = if (isBookmarks) View.GONE else View.VISIBLE
                bookmarksList?.visibility = if (isBookmarks) View.VISIBLE else View.GONE
                // Search and sort follow the bookmarks list's visibility, so they show only on the
                // bookmarks tab.
                searchField?.visibility = bookmarksList?.visibility ?: View.GONE
                sortView?.visibility = bookmarksList?.visibility ?: View.GONE
                // Bookmarks are synced again on every visit to their tab; the issue tabs refilter
                // the cached issues without reloading.
                if (isBookmarks) bookmarksPresenter.syncBookmarks() else showIssues(issues)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        progressBar = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }
        emptyView = TextView(context).apply { visibility = View.GONE }
        adapter = EntitlementAdapter(context).also {
            it.isGrouped = true
            it.setOnMyLibraryIssueClickListener(this)
            it.setOnMyLibraryIssueGroupClickListener(this)
        }
        issuesList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LibraryFragment.adapter
        }
        bookmarksList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); visibility = View.GONE }
        searchField = EditText(context).apply {
            setHint(R.string.library_search_bookmarks)
            visibility = View.GONE
            addTextChangedListener(object : TextWatcher {
                // Every text change starts a search with the whole text, an empty one included.
                override fun afterTextChanged(text: Editable?) = bookmarksPresenter.searchBookmarksByText(text.toString())
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        sortView = TextView(context).apply {
            setText(SORT_LABELS.getValue(sorting))
            visibility = View.GONE
            setOnClickListener {
                // Steps to the next sort type and wraps to the first, e.g. with three types
                // ordinal 2 gives (2 + 1) % 3 = 0.
                sorting = LibrarySortType.values()[(sorting.ordinal + 1) % LibrarySortType.values().size]
                setText(SORT_LABELS.getValue(sorting))
                bookmarksPresenter.onSortingOptionSelected(sorting)
            }
        }
        // onResume reads it to decide whether to show the sync prompt.
        libraryInteractor = SettingsDependencies.libraryInteractor(requireActivity())
        syncView = TextView(context).apply {
            text = getString(R.string.sync_library_message)
            visibility = View.GONE
            setOnClickListener { navigator?.navigateToSyncLibrary() }
        }
        root.addView(syncView)
        root.addView(tabs)
        root.addView(searchField)
        root.addView(sortView)
        root.addView(progressBar)
        root.addView(emptyView)
        // Both lists take the remaining space; only one of them is visible at a time.
        val fill = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        root.addView(issuesList, fill)
        root.addView(bookmarksList, fill)
        return root
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so download events that arrive while the fragment is
        // stopped are not received; onResume reloads the library afterwards.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A signed-in user whose library was never synced is offered the sync library screen.
        val offerSync = libraryInteractor?.run { isUserLogged() && !isLibrarySynced() } == true
        syncView?.visibility = if (offerSync) View.VISIBLE else View.GONE
        // Runs on every resume, not only the first, so coming back to the tab loads the library
        // again.
        injectedPresenter.loadLibrary()
    }

    override fun onDestroy() {
        // Cancelled only when injection ran, because onCreateView may never have been called.
        if (this::injectedPresenter.isInitialized) {
            injectedPresenter.cancelTasks()
            bookmarksPresenter.cancelTasks()
        }
        super.onDestroy()
    }

    /**
     * A screen this tab started (sign-in, an issue list, the reader) may have changed the library.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the request code or result.
        reloadIssues()
    }

    /**
     * Reloads the library, e.g. after a screen opened from it changed its issues.
     */
    fun reloadIssues() {
        // Ignored while detached or before injection, so a host can call it at any time.
        if (isAdded && this::injectedPresenter.isInitialized) {
            injectedPresenter.loadLibrary()
        }
    }

    /**
     * Shows or hides this tab's items in the toolbar menu (hidden while the sign-in overlay covers
     * the tab).
     */
    fun setToolbarMenuVisibility(visible: Boolean) {
        setMenuVisibility(visible)
    }

    fun openReader(issueId: Int, publicationId: Int, pageIndex: Int?, articleId: Int?) =
        injectedPresenter.openReader(issueId, publicationId, pageIndex, articleId)

    /**
     * Delete goes through the confirmation dialog first; download, remove and archive go straight
     * to the presenter.
     */
    fun onDownloadEntitlementViewClicked(issue: GroupedIssueView) = injectedPresenter.downloadIssue(issue)

    fun onDeleteEntitlementViewClicked(issue: GroupedIssueView) = showDeleteIssueDialog(issue)

    fun onRemoveEntitlementViewClicked(issue: GroupedIssueView) = injectedPresenter.removeIssue(issue)

    fun onArchiveEntitlementViewClicked(issue: GroupedIssueView, archive: Boolean) =
        injectedPresenter.archiveIssue(issue, archive)

    /**
     * The issues of the selected tab, one row per title: the issue itself for a title with one.
     */
    override fun showIssues(issues: List<GroupedIssueView>) {
        // Cached even on the bookmarks tab, so switching back to an issue tab can show the issues
        // without a reload.
        this.issues = issues
        if (libraryActionMode == LibraryActionMode.Bookmarks) return
        // Archived issues appear only on the archived tab. Downloaded keeps non-archived issues
        // whose status is Downloaded. Every other mode keeps the non-archived ones.
        val shown = issues.filter {
            when (libraryActionMode) {
                LibraryActionMode.Archived -> it.isArchived
                LibraryActionMode.Downloaded -> !it.isArchived && it.downloadStatus == DownloadStatus.Downloaded
                else -> !it.isArchived
            }
        }
        // groupBy keeps first-seen order, e.g. issues A1, B1, A2 give a title row A holding [A1,
        // A2] and a single-issue row for B1.
        adapter?.items = shown.groupBy { it.publicationId }.map { (publicationId, titleIssues) ->
            if (titleIssues.size == 1) {
                EntitlementItem(publicationId, titleIssues[0].publicationName, issueView = titleIssues[0])
            } else {
                EntitlementItem(publicationId, titleIssues[0].publicationName, issuesView = titleIssues)
            }
        }
        adapter?.notifyDataSetChanged()
        emptyView?.run {
            // The empty text depends on the tab, and it shows only when the filter left nothing.
            setText(if (libraryActionMode == LibraryActionMode.Archived) R.string.no_issues_archived_title else R.string.my_library_empty)
            visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onTitleClicked(issuesView: List<GroupedIssueView>, imageViews: Array<ImageView>) {
        // All the title's issues go to the title screen together with the current mode.
        navigator?.navigateToTitleIssues(issuesView.toTypedArray(), libraryActionMode)
    }

    override fun onClickIssueView(view: View, position: Int, issueView: GroupedIssueView) = injectedPresenter.openIssue(issueView)

    override fun onEnableIssueViewToEdit() = enableEditMode()

    override fun onSelectIssueViewToEdit(selectedCount: Int, issueView: GroupedIssueView) {
        // Each selection change recounts the title and recomputes which bulk actions are enabled.
        refreshEditModeTitle(selectedCount)
        refreshAvailableActions()
    }

    /**
     * The bottom sheet belongs to the hosting activity; nothing happens when the activity is not a
     * BottomSheetView.
     */
    override fun onClickMoreOptions(issueView: GroupedIssueView) {
        (activity as? BottomSheetView)?.setupBottomSheetElements(issueView)
    }

    override fun onStopDownloadingContent(issueView: GroupedIssueView) = injectedPresenter.cancelDownload(issueView)

    /**
     * The progress flag is ignored; both forms show the same spinner.
     */
    override fun showLoading(progress: Boolean) = showLoading()

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showEmptyView() {
        emptyView?.run {
            // On the bookmarks tab the empty state also clears the bookmark rows, so old titles do
            // not stay under the empty text.
            if (libraryActionMode == LibraryActionMode.Bookmarks) {
                setText(R.string.my_library_no_bookmarks)
                showBookmarks(emptyList(), 0)
            }
            visibility = View.VISIBLE
        }
    }

    override fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    override fun onUnexpectedError() {
        // context is null once the fragment is detached, and the toast is then skipped.
        context?.let { Toast.makeText(it, R.string.unexpected_error, Toast.LENGTH_SHORT).show() }
    }

    override fun showLibraryNetworkError() {
        context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
    }

    override fun onDownloadRequested(entitlementId: Int) {
        // The whole list is redrawn; the entitlement id is not used to pick a row.
        adapter?.notifyDataSetChanged()
    }

    override fun onDeletionDone(entitlementId: Int, publicationName: String, issueName: String) {
        // Deletion and archive results are applied by reloading the whole library instead of
        // editing rows.
        injectedPresenter.loadLibrary()
    }

    override fun onArchiveDone(myLibraryIssueViews: List<GroupedIssueView>, isArchiving: Boolean) {
        injectedPresenter.loadLibrary()
    }

    /**
     * The issue's files leave the device; its bookmarks stay unless the user deletes them too.
     */
    override fun showDeleteIssueDialog(myLibraryIssue: GroupedIssueView) {
        // The positive button passes keepBookmarks true and the negative one false; the neutral
        // button closes the dialog without calling the presenter.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.my_library_issue_deletion_title)
            .setMessage(R.string.my_library_entitlement_deletion_confirmation)
            .setPositiveButton(R.string.keep_bookmarks) { _, _ -> injectedPresenter.deleteIssue(myLibraryIssue, true) }
            .setNegativeButton(R.string.delete_bookmarks) { _, _ -> injectedPresenter.deleteIssue(myLibraryIssue, false) }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    override fun showCheckoutExpiredMessage(myLibraryIssue: GroupedIssueView) {
        context?.let { Toast.makeText(it, R.string.my_library_checkout_expired, Toast.LENGTH_SHORT).show() }
    }

    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        showLibraryNetworkError()
    }

    override fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        onUnexpectedError()
    }

    override fun showForbiddenDownloadError(myLibraryIssueView: GroupedIssueView) {
        // Stored so that a cancel in the dialog knows which download to drop.
        forbiddenDownloadIssue = myLibraryIssueView
        ForbiddenDownloadDialogFragment.newInstance(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
            .show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    /**
     * Cancel in the forbidden-download dialog drops the download the dialog refused.
     */
    override fun onDialogCancelIssueSuccess() {
        // Does nothing when the dialog came from the bookmarks side, which stores no issue.
        forbiddenDownloadIssue?.let { injectedPresenter.cancelDownload(it) }
    }

    override fun onDialogClosed() {
        forbiddenDownloadIssue = null
    }

    /**
     * Delivered on the main thread, so the adapter can be redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(event: DownloadProgressEvent) =
        updateDownloadState(event.issueId, DownloadStatus.InProgress, event.issuePercent)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(event: DownloadIssueCompletedEvent) =
        updateDownloadState(event.issueId, DownloadStatus.Downloaded, 100)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(event: DownloadIssueStoppedEvent) =
        updateDownloadState(event.issueId, DownloadStatus.NotDownloaded, 0)

    /**
     * A pause and an error both reset progress to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssuePausedEvent(event: DownloadIssuePausedEvent) = updateDownloadState(event.issueId, DownloadStatus.Paused, 0)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError(event: DownloadIssueErrorEvent) = updateDownloadState(event.issueId, DownloadStatus.Error, 0)

    private fun updateDownloadState(issueId: Int, status: DownloadStatus, progress: Int) {
        // Searches the full cached list, so an issue filtered out of the current tab is still
        // updated; unknown ids are ignored. Each hit redraws the whole list, once per progress
        // event.
        issues.firstOrNull { it.issueId == issueId }?.let {
            it.downloadStatus = status
            it.progress = progress
            adapter?.notifyDataSetChanged()
        }
    }

    //region MyLibraryBookmarksView
    /**
     * One row per title: its name and how many bookmarks it holds; a tap opens its bookmarks.
     */
    override fun showBookmarks(bookmarks: List<BookmarkGroupView>, viewType: Int) {
        // Stored ungrouped for getBookmarks; the rows below are built from titles.
        shownBookmarks = bookmarks
        if (bookmarks.isNotEmpty()) emptyView?.visibility = View.GONE
        // Grouped by publication in first-seen order, e.g. bookmarks from publications 7, 9, 7
        // give two rows: 7 with 2 bookmarks and 9 with 1.
        val titles = bookmarks.groupBy { it.publicationId }.values.toList()
        bookmarksList?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val title = titles[position]
                (holder.itemView as TextView).text = "${title[0].publicationName}\n" +
                    resources.getQuantityString(R.plurals.library_bookmarks_count, title.size, title.size)
                holder.itemView.setOnClickListener {
                    // groupBy never makes an empty group, so title[0] always exists and supplies
                    // the publication's id and name.
                    bookmarksPresenter.onBookmarkByTitleClicked(title[0].publicationId, title[0].publicationName, title)
                }
            }

            override fun getItemCount() = titles.size
        }
    }

    override fun showNoBookmarksResult() {
        // The empty adapter clears old rows before the no-result text shows.
        showBookmarks(emptyList(), 0)
        emptyView?.run { setText(R.string.library_no_bookmarks_found); visibility = View.VISIBLE }
    }

    override fun showBlockingLoading() = showLoading()

    override fun hideBlockingLoading() = hideLoading()

    /**
     * Each action of the selection mode is offered when it applies to at least one selected issue.
     */
    override fun refreshAvailableActions() {
        val selected = selectedIssues()
        // Download is offered for not-downloaded or failed issues, delete for downloaded ones, and
        // archive or unarchive by each issue's flag; an empty selection disables all four.
        setDownloadMenuItemEnabled(selected.any { it.downloadStatus == DownloadStatus.NotDownloaded || it.downloadStatus == DownloadStatus.Error })
        setDeleteMenuItemEnabled(selected.any { it.downloadStatus == DownloadStatus.Downloaded })
        setArchiveMenuItemEnabled(selected.any { !it.isArchived })
        setUnarchiveMenuItemEnabled(selected.any { it.isArchived })
    }

    /**
     * This view covers every publication's bookmarks, so it asks for no single publication and
     * gives 0 as the id.
     */
    override fun isPublicationBookmarkMode(): Boolean = false

    override fun getBookmarkPublicationIdToShow(): Int = 0

    override fun getBookmarks(): List<BookmarkGroupView> = shownBookmarks

    /**
     * The bookmarks presenter's edit mode uses the same selection mode as the issue list.
     */
    override fun onEnterEditMode() = enableEditMode()

    override fun onExitEditMode() = finishEditActionMode()

    /**
     * After a bookmark deletion the bookmarks are fetched again.
     */
    override fun onDeletionDone() = bookmarksPresenter.fetchBookmarks()

    override fun showDeletionSucceed(count: Int) {
        context?.let { Toast.makeText(it, resources.getQuantityString(R.plurals.library_bookmarks_deleted, count, count), Toast.LENGTH_SHORT).show() }
    }

    override fun showErrorView(throwable: Throwable) = onUnexpectedError()

    override fun showCheckoutExpiredMessage(bookmarkView: BookmarkGroupView) {
        context?.let { Toast.makeText(it, R.string.my_library_checkout_expired, Toast.LENGTH_SHORT).show() }
    }

    override fun showUserOfflineForReadingACheckoutError() {
        context?.let { Toast.makeText(it, R.string.error_checkouts_no_internet, Toast.LENGTH_SHORT).show() }
    }

    override fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int) {
        ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId).show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }
    //endregion

    //region LibraryEditFragment
    override fun getActionModeSelectedItemsTitle(selectedIssuesSize: Int): String =
        if (selectedIssuesSize > 0) {
            String.format(getString(R.string.my_lib_n_selected), selectedIssuesSize)
        } else getString(R.string.bulk_select_hint_issues)

    override fun enableEditMode() {
        isOnEditMode = true
        adapter?.isSelectionModeEnabled = true
        adapter?.disableMoreOption()
        showEditActionMode(libraryActionMode, true)
    }

    override fun finishEditActionMode() {
        super.finishEditActionMode()
        adapter?.isSelectionModeEnabled = false
        adapter?.clearSelection()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Maps the adapter's selected ids back to cached issues; ids that match no issue are dropped.
     */
    private fun selectedIssues(): List<GroupedIssueView> {
        val selectedIds = adapter?.selectedIds.orEmpty()
        return issues.filter { it.issueId in selectedIds }
    }

    override fun onBulkDeleteClicked(actionMode: LibraryActionMode) {
        // Read before finishEditActionMode clears the adapter's selection; only downloaded issues
        // are kept, and with none no dialog appears.
        val selected = selectedIssues().filter { it.downloadStatus == DownloadStatus.Downloaded }
        finishEditActionMode()
        if (selected.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.delete_issues)
                .setMessage(resources.getQuantityString(R.plurals.my_library_entitlements_deletion_confirmation, selected.size, selected.size))
                .setPositiveButton(R.string.keep_bookmarks) { _, _ -> selected.forEach { injectedPresenter.deleteIssue(it, true) } }
                .setNegativeButton(R.string.delete_bookmarks) { _, _ -> selected.forEach { injectedPresenter.deleteIssue(it, false) } }
                .setNeutralButton(R.string.cancel) { dialog: DialogInterface, _ -> dialog.cancel() }
                .show()
        }
    }

    override fun onBulkArchivedClicked(actionMode: LibraryActionMode) = archiveSelected(true)

    override fun onBulkUnArchivedClicked(actionMode: LibraryActionMode) = archiveSelected(false)

    private fun archiveSelected(archive: Boolean) {
        // Only issues not already in the target state are sent, e.g. archiving a selection of one
        // archived and two unarchived issues makes two calls.
        val selected = selectedIssues().filter { it.isArchived != archive }
        finishEditActionMode()
        selected.forEach { injectedPresenter.archiveIssue(it, archive) }
    }

    override fun onBulkDownloadClicked(actionMode: LibraryActionMode) {
        // The same filter that enables the download action, read before the selection is cleared.
        val selected = selectedIssues().filter { it.downloadStatus == DownloadStatus.NotDownloaded || it.downloadStatus == DownloadStatus.Error }
        finishEditActionMode()
        selected.forEach { injectedPresenter.downloadIssue(it) }
    }

    override fun onSelectAllChanged(selected: Boolean) {
        // Unlike IssuesByTitleFragment, this also recomputes the enabled bulk actions after
        // select-all.
        adapter?.onSelectAllOptionChanged(selected)
        refreshEditModeTitle(adapter?.getSelectedCount() ?: 0)
        refreshAvailableActions()
    }
    //endregion

    companion object {
        /**
         * Must hold a label for every LibrarySortType, since getValue throws on a missing key.
         */
        private val SORT_LABELS = mapOf(
            LibrarySortType.Default to R.string.library_sort_default,
            LibrarySortType.ByBookmark to R.string.library_sort_by_bookmark,
            LibrarySortType.ByName to R.string.library_sort_by_name
        )
        /**
         * Tab order; its first entry must match the mode set in onCreateView.
         */
        private val TABS = listOf(
            LibraryActionMode.Magazine to R.string.library_tab_issues,
            LibraryActionMode.Downloaded to R.string.library_tab_downloaded,
            LibraryActionMode.Archived to R.string.library_tab_archived,
            LibraryActionMode.Bookmarks to R.string.library_tab_bookmarks
        )
    }
}
