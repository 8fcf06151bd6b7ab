/*
 * Shows the library issues of one publication, taken from the launching intent's
 * GROUPED_ISSUES_EXTRA list, in a hosted fragment, and passes user actions to the injected
 * presenter. onCreate turns the extra into entitlement items. Those items feed
 * presenter.refreshIssues and are handed to the fragment each time onResumeFragments runs. The
 * presenter then calls back into the view methods here, which forward changes to the fragment or
 * show snackbars and dialogs. Download progress arrives on the default EventBus, which is
 * registered in onCreate and unregistered in onDestroy, and is matched to fragment rows by issue
 * id. Delete, uncheckout, archive and download outcomes set RESULT_OK so the caller can tell the
 * library changed.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.core.tracking.AnalyticsTracker
import app.platform.baseapp.common.presentation.di.dagger.component.MyLibraryIssuesByTitleComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import app.platform.baseapp.common.presentation.di.dagger.module.MyLibraryIssuesByTitleModule
import app.platform.baseapp.common.presentation.listener.MyLibraryBulkActionsListener
import app.platform.baseapp.common.presentation.listener.MyLibraryIssuesListener
import app.library.EntitlementItem
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import app.library.LibraryActionMode
import app.platform.baseapp.common.presentation.model.library.MyLibraryItemFactory
import app.ui.extensions.makeSnackbar
import app.core.base.common.presentation.ui.MainCoordinatorLayoutListener
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectListener
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesByTitlePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssueChange
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssuesByTitleFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssuesByTitleFragmentFactory
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Serves as the view for several presenter contracts and as the listener for the fragment, bottom
 * sheet, select-all bar and action mode. presenter is only filled by injection, so setupComponent
 * must run before anything uses it.
 */
class MyLibraryIssuesByTitleActivity :
    BaseActivity(), MyLibraryIssuesView, MyLibraryView, MyLibraryBulkActionsListener,
    MyLibraryIssuesListener, MultiselectListener, DialogInterface.OnCancelListener,
    LibrarySelectAllView.SelectAllListener,
    CalnovoBottomSheetElement.OnElementClickListener,
    CalnovoBottomSheetElement.OnElementEnabledListener,
    MainCoordinatorLayoutListener,
    LibraryActionModeCallback.MyLibraryActionModeListener {

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // MARK: - Properties
    // ----------------------------------------------------------------------------------------------------------------------------------------
    @Inject lateinit var presenter: MyLibraryIssuesByTitlePresenter
    /**
     * Entitlement items built once in onCreate from the intent extra and never reassigned in this
     * class. Reload, error lookup, getItemById and the leave-screen checks all read this list.
     * Being lateinit, any read before onCreate assigns it throws.
     */
    private lateinit var myLibraryItemsDataSet: List<EntitlementItem>

    /**
     * Created in onCreate with an empty dataset; its real items are supplied in onResumeFragments.
     */
    private lateinit var issuesByTitleFragment: IssuesByTitleFragment
    private lateinit var toolbar: CalnovoToolbar
    /**
     * Publication name of the first grouped issue, shown as the toolbar title.
     */
    private lateinit var groupedTitle: String
    /**
     * Built on first use and then reused; showDeleteIssueDialog replaces its buttons on each call
     * so the positive action captures the latest issue.
     */
    private val deletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(R.string.my_library_issue_deletion_title)
            .setMessage(R.string.my_library_entitlement_deletion_confirmation)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * Reused for every uncheckout confirmation; showRemoveCheckoutDialogFor resets its positive
     * button each time so it targets the issue last passed in.
     */
    private val removeCheckoutDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(R.string.my_library_remove_checkout_title)
            .setMessage(R.string.my_library_remove_checkout_confirmation)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * Empty shell shared by the single and bulk bookmark-deletion prompts, which each set the
     * title, message and all three buttons before showing it.
     */
    private val bookmarkDeletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).create()
    }

    /**
     * Not cancelable by back or outside touch, so the user must press Confirm or Cancel, and both
     * of those end the edit action mode.
     */
    private val bulkDeletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_issues)
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .create()
    }

    /**
     * Kept as a builder rather than a dialog: showCheckoutExpiredMessage sets Renew on it and
     * creates a new dialog on every call.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder by lazy {
        AlertDialog.Builder(this)
            .setMessage(R.string.expired_checkout_message)
            .setNegativeButton(R.string.cancel, null)
    }
    /**
     * Null until initializeBottomSheet runs in onCreate, so every use goes through a safe call.
     */
    private var bottomSheetManager: BottomSheetManager? = null
    /**
     * Holds the most recent forbidden-download dialog that was shown.
     */
    private var forbiddenDownloadErrorDialog: ForbiddenDownloadDialogFragment? = null

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // MARK: - Override methods
    // ----------------------------------------------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so the @Subscribe methods below stop
        // receiving download events once the activity is destroyed.
        EventBus.getDefault().register(this)
        // Injection comes before the presenter.refreshIssues call further down in this method.
        setupComponent()
        setContentView(R.layout.activity_my_library_by_title)
        // The same extra is read again below; this read is used only to take the title from its
        // first element.
        val issues = intent.getParcelableArrayListExtra<GroupedIssueView>(
            "GROUPED_ISSUES_EXTRA")
        groupedTitle = getIssueTitle(issues)
        setToolbar(groupedTitle)
        val issuesByTitleList = intent?.getParcelableArrayListExtra<GroupedIssueView>(
            "GROUPED_ISSUES_EXTRA")
        // Each grouped issue is converted by the factory into one entitlement item, so three
        // issues yield three items, and the presenter gets the whole list.
        issuesByTitleList?.let { data ->
            myLibraryItemsDataSet = data.map { issueView ->
                MyLibraryItemFactory.createMyLibraryItemRecyclerItemWith(issueView)
            }.toMutableList()
            presenter.refreshIssues(myLibraryItemsDataSet)
        }

        // The library tab that opened this screen; the fragment keeps it, and getLibraryActionMode
        // reads it back to choose the empty view.
        val actionMode = intent.getParcelableExtra<LibraryActionMode>("ActionMode")
        // Only the first item's publicationId is passed, which ties the fragment to a single
        // publication.
        issuesByTitleFragment = IssuesByTitleFragmentFactory.newInstanceOfMyLibraryIssuesFragment(
            actionMode,
            myLibraryItemsDataSet[0].publicationId).also {
                // Starts empty; the items arrive through show() in onResumeFragments.
                it.setDataset(listOf())
            }
        // Must follow setContentView, because it looks up the bottom sheet and its cover view by
        // id.
        initializeBottomSheet()
        // replace keeps at most one fragment in the container, even when onCreate runs again.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.fragment_container, issuesByTitleFragment)
            commit()
        }
    }

    override fun onResumeFragments() {
        // This runs on every resume, so listeners are re-attached and the items re-shown each
        // time. It runs before super.onResumeFragments, which is the call that resumes attached
        // fragments.
        issuesByTitleFragment.apply {
            refreshList()
            setMultiselectListener(this@MyLibraryIssuesByTitleActivity)
            setMyLibraryIssuesListener(this@MyLibraryIssuesByTitleActivity)
            setMyLibraryBulkActionsListener(this@MyLibraryIssuesByTitleActivity)
            initSwipeToRefresh(false)
            show(myLibraryItemsDataSet, false)
            // Clears any empty state left from earlier, since show() has just supplied the items.
            hideEmptyView()
        }
        super.onResumeFragments()
    }

    override fun onStart() {
        super.onStart()
        // The list is refreshed here and again in onResumeFragments, so a return from the
        // background reloads it on both paths.
        issuesByTitleFragment.refreshList()
    }

    override fun onDestroyActionMode() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onIssueSelected(position: Int, issueSelected: GroupedIssueView) {
        // The position and issue arguments are ignored. The presenter always gets the fragment's
        // whole current selection and its size, so toggling one row reports the full set.
        val selectedIds = issuesByTitleFragment.getSelectedIds().toList()
        presenter.onIssuesSelected(selectedIds, selectedIds.size)
    }

    override fun reloadIssues() {
        // Reuses the items built in onCreate rather than building new ones.
        presenter.refreshIssues(myLibraryItemsDataSet)
    }

    override fun onBottomSheetElementClick(actionId: Int, issueViewClicked: GroupedIssueView) {
        // Every branch except archive closes the sheet first. Archive returns without hiding
        // because onElementEnabled handles that element and hides the sheet after a delay.
        issueViewClicked?.let { myLibraryIssueView ->
            when (actionId) {
                R.id.bottom_sheet_item_download -> {
                    hideBottomSheet()
                    presenter.downloadIssueItem(myLibraryIssueView)
                }
                R.id.bottom_sheet_item_delete -> {
                    hideBottomSheet()
                    presenter.checkForIssueBookmarksWhenDeleteClicked(myLibraryIssueView)
                }
                R.id.bottom_sheet_item_remove -> {
                    hideBottomSheet()
                    showRemoveCheckoutDialogFor(myLibraryIssueView)
                }
                R.id.bottom_sheet_item_archive -> return
                else -> {
                    hideBottomSheet()
                }
            }
        }
    }

    private fun showRemoveCheckoutDialogFor(myLibraryIssueView: GroupedIssueView) {
        // setButton replaces any earlier positive listener on the shared dialog, so Confirm
        // uncheckouts only the issue from the latest call.
        removeCheckoutDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
            presenter.uncheckout(myLibraryIssueView)
        }
        removeCheckoutDialog.show()
    }

    override fun launchHideErrorDelay(publicationId: Int, issueId: Int) {
        launchHideErrorCoroutine(publicationId, issueId)
    }

    private fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        // Waits three seconds on the main thread, then asks the presenter to mark the issue not
        // downloaded. An error shown at t=0 is therefore reset at about t=3s.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            presenter.setNotDownloaded(publicationId, issueId)
        }
    }

    /**
     * Returns the mode the fragment was created with, which came from the intent's ActionMode
     * extra.
     */
    override fun getLibraryActionMode(): LibraryActionMode = issuesByTitleFragment.libraryActionMode

    override fun onClickIssue(myLibraryIssueView: GroupedIssueView) {
        presenter.onClickIssue(myLibraryIssueView)
    }

    override fun updateIssueItem(issueSelected: Int, change: IssueChange.Change) {
        // Changes driven by the presenter go straight to the fragment, keyed by the given index.
        issuesByTitleFragment.notifyChanges(issueSelected, change)
    }

    override fun updateIssueSize(issueId: Int, size: Long) {
        issuesByTitleFragment.updateIssueSize(issueId, size)
    }

    /**
     * Cancelling a dialog that reports to this listener is passed to the presenter as a cancelled
     * load.
     */
    override fun onCancel(dialog: DialogInterface?) = presenter.onLoadingCancelled()

    override fun goBackToShop() {

    }

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // MARK: - Inner methods
    // ----------------------------------------------------------------------------------------------------------------------------------------
    private fun setupComponent() {
        // Builds a new component for each activity instance, gives it modules that hold this
        // activity, and fills the @Inject fields.
        MyLibraryIssuesByTitleComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .myLibraryIssuesByTitleModule(MyLibraryIssuesByTitleModule(this))
            .build()
            .inject(this)
    }

    private fun getIssueTitle(issuesList: List<GroupedIssueView>): String {
        // Takes the name from the first element, so the list needs at least one issue.
        return issuesList[0].publicationName
    }

    private fun setToolbar(title: String) {
        // Attaching the toolbar to the activity enables home-as-up navigation with the given
        // title.
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar).apply {
            attachToActivity(this@MyLibraryIssuesByTitleActivity)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(title)
        }
    }

    override fun updateMultiselectButtons(showDelete: Boolean?,
        showArchive: Boolean?,
        showUnArchive: Boolean?,
        showDownload: Boolean?) {
        // A null flag leaves that menu item as it is. For example, (true, null, null, false)
        // enables delete and disables download, while both archive items keep their state.
        showDownload?.let { issuesByTitleFragment.setDownloadMenuItemEnabled(it) }
        showDelete?.let { issuesByTitleFragment.setDeleteMenuItemEnabled(it) }
        showArchive?.let { issuesByTitleFragment.setArchiveMenuItemEnabled(it) }
        showUnArchive?.let { issuesByTitleFragment.setUnarchiveMenuItemEnabled(it) }
    }

    override fun loadPublicationByTitleIssues(publicationId: Int) {

    }

    override fun onDeletionDone(entitlementId: Int, publicationName: String, issueName: String) {
        // Each outcome callback sets the result first, so the caller sees RESULT_OK even if the
        // user leaves right away.
        setActivityResult()
        issuesByTitleFragment.onDeletionDone(entitlementId, publicationName, issueName)
    }

    override fun onUncheckoutDone(entitlementId: Int, publicationName: String, issueTitle: String) {
        setActivityResult()
        issuesByTitleFragment.onUncheckoutDone(entitlementId, publicationName, issueTitle)
        // The publication name and the issue title fill the two format arguments of the success
        // string.
        getSnackBar(R.string.issue_removed_with_name_success, publicationName, issueTitle)?.show()
        // The dataset is not shortened here, so a size of one means this title held only the
        // removed issue. Going back then avoids showing an empty title screen.
        if (myLibraryItemsDataSet.size == 1) {
            onBackPressed()
        }
    }

    override fun onDownloadRequested(entitlementId: Int) {
        setActivityResult()
        issuesByTitleFragment.onDownloadRequested(entitlementId)
    }

    override fun onDownloadStart(entitlementId: Int) {
        setActivityResult()
        issuesByTitleFragment.onDownloadStart(entitlementId)
    }

    override fun onCancelDownloadingIssue(myLibraryIssueView: GroupedIssueView) {
        presenter.onLoadingIssueCancelled(myLibraryIssueView)
    }

    override fun showArchiveUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    override fun showUncheckoutUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    override fun showSingleDeletionSucceed(publicationName: String, issueTitle: String) {
        // The localized pattern is formatted with the publication name and issue title, and the
        // snackbar is limited to two lines.
        val message = String.format(
            getString(R.string.my_library_issue_single_deletion_success),
            publicationName,
            issueTitle)
        makeSnackbar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun showMultipleDeletionSucceed(counter: Int) {
        // counter fills the format argument, so 4 gives the message with the number 4 in it.
        val message = getString(R.string.my_library_issue_multiple_deletion_success, counter)
        makeSnackbar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun onUnexpectedError() {
        getSnackBar(R.string.unexpected_error)?.show()
    }

    override fun showCheckoutExpiredMessage(myLibraryIssue: GroupedIssueView) {
        // Renew is set on the shared builder each call so it captures the latest issue; create()
        // then makes a new dialog, leaving earlier ones untouched.
        renewExpiredCheckoutDialogBuilder.setPositiveButton(R.string.renew) { _, _ ->
            presenter.renewSubscription(myLibraryIssue,
                getString(R.string.an_value_open_issue_profile_source_screen_renew_sub))
        }
        renewExpiredCheckoutDialogBuilder.create().show()
    }

    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        // Retry re-requests the same issue through presenter.downloadIssue, and the maximum line
        // count comes from an integer resource.
        getString(R.string.network_error).let { message ->
            makeSnackbar(message, Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines))
                ?.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }
                ?.show()
        }
    }

    override fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        // Works like the network case but uses the unexpected-error text; the retry lambda also
        // captures the issue view.
        getString(R.string.unexpected_error).let { message ->
            makeSnackbar(message, Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines))?.let { snackbar ->
                snackbar.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }
                snackbar.show()
            }
        }
    }

    override fun showForbiddenDownloadByUserPreferencesError(titleId: Int,
        issueId: Int) {
        // Builds a new dialog fragment for each error and shows it under its TAG.
        forbiddenDownloadErrorDialog = ForbiddenDownloadDialogFragment.newInstance(
            titleId,
            issueId)

        forbiddenDownloadErrorDialog?.show(supportFragmentManager,
            ForbiddenDownloadDialogFragment.TAG)
    }

    override fun showUserOfflineForReadingACheckoutError() {
        // Not cached: each call builds and shows a separate dialog.
        AlertDialog.Builder(this).apply {
            setMessage(R.string.error_checkouts_no_internet)
            setPositiveButton(android.R.string.ok, null)
            show()
        }
    }

    override fun showDeleteIssueDialog(myLibraryIssue: GroupedIssueView) {
        // The title and message are set again although the lazy builder already set them. The
        // positive button deletes with true, and the negative button only cancels.
        deletionDialog.apply {
            setTitle(getString(R.string.my_library_issue_deletion_title))
            setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
                presenter.deleteIssue(myLibraryIssue, true)
            }
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            show()
        }
    }

    override fun showDeleteIssueWithBookmarksDialog(myLibraryIssue: GroupedIssueView) {
        // The message argument joins publication and issue name, for example "Weekly - Issue 12".
        // Going by the bulk dialog's button labels, the false flag keeps bookmarks and true
        // deletes them, so Yes keeps, No deletes, and the neutral button only cancels.
        bookmarkDeletionDialog.apply {
            val message = "${myLibraryIssue.publicationName} - ${myLibraryIssue.name}"
            setTitle(getString(R.string.my_library_issue_deletion_title))
            setMessage(getString(R.string.delete_issue_bookmark, message))
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes)) { _, _ ->
                presenter.deleteIssue(myLibraryIssue, false)
            }
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)) { _, _ ->
                presenter.deleteIssue(myLibraryIssue, true)
            }
            setButton(DialogInterface.BUTTON_NEUTRAL,
                getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            show()
        }
    }

    /**
     * A count of zero or less returns the hint text. Otherwise the count fills my_lib_n_selected,
     * so 3 is formatted into that string.
     */
    fun getActionModeSelectedItemsTitle(selectedItemsCount: Int): String =
        if (selectedItemsCount > 0) {
            String.format(getString(R.string.my_lib_n_selected), selectedItemsCount)
        } else getString(R.string.bulk_select_hint_issues)

    fun showSelectAllView() {
        // Registers this activity for select-all toggles and passes show a block that hides the
        // tab layout; a missing view makes the call do nothing.
        findViewById<LibrarySelectAllView>(R.id.library_select_all)?.let {
            it.setOnLibrarySelectAllListener(this@MyLibraryIssuesByTitleActivity)
            it.show {
                findViewById<TabLayout>(R.id.library_tab_layout)?.setGone()
            }
        }
    }

    override fun onSelectAllChanged(isChecked: Boolean) {
        // The fragment updates its selection first, so the ids read below already reflect the
        // toggle. The presenter then gets the full list and its count, as in onIssueSelected.
        issuesByTitleFragment.onSelectAllOptionChanged(isChecked)
        AnalyticsTracker.trackEvent(getString(R.string.an_action_library_select_all),
            mapOf(getString(R.string.an_param_source_screen)
                    to getString(R.string.an_event_bookmarks)))
        val selectedIds = issuesByTitleFragment.getSelectedIds().toList()
        presenter.onIssuesSelected(selectedIds, selectedIds.size)
    }

    fun hideSelectAllView() {
        // Clearing through onSelectAllChanged(false) also sends the analytics event and tells the
        // presenter the selection is empty, before the bar is hidden and the tabs return.
        onSelectAllChanged(false)
        findViewById<LibrarySelectAllView>(R.id.library_select_all)?.hide()
        findViewById<TabLayout>(R.id.library_tab_layout)?.setVisible()
    }

    override fun onMultiselectStarted() {
        showSelectAllView()
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
    }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        // Gives the MainCoordinatorLayoutListener contract the root coordinator layout of this
        // screen.
        return findViewById(R.id.activity_my_library_title_entitlements_cl)
    }

    fun showBars() {
        (findViewById<View>(R.id.toolbar_container) as? AppBarLayout)?.setExpanded(true)
    }

    fun hideBars() {
        (findViewById<View>(R.id.toolbar_container) as? AppBarLayout)?.setExpanded(false)
    }

    override fun showBulkDownloadStart(count: Int) {
        // count fills the format argument of the downloading message.
        val message = String.format(getString(R.string.bulk_items_downloading), count)
        makeSnackbar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun finishEditActionMode() {
        issuesByTitleFragment.finishEditActionMode()
    }

    fun onNetworkError() {
        getSnackBar(R.string.network_error)?.show()
    }



    override fun showBulkDeleteDialog(itemsToDelete: List<GroupedIssueView>) {
        val countToDelete = itemsToDelete.size
        // The count chooses the plural form and is also the format argument, so 1 and 5 select
        // different plural strings.
        val confirmationMessage = resources.getQuantityString(
            R.plurals.my_library_entitlements_deletion_confirmation, countToDelete,
            countToDelete)

        bulkDeletionDialog.apply {
            setMessage(confirmationMessage)
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
                presenter.deleteIssues(itemsToDelete, true)
                // Edit mode ends whichever button is pressed, because the dialog cannot be
                // dismissed any other way.
                finishEditActionMode()
            }
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) {
                dialogInterface, _ ->
                dialogInterface.cancel()
                finishEditActionMode()
            }
            show()
        }
    }

    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<GroupedIssueView>) {
        // Uses the same bookmarkDeletionDialog as the single-issue prompt and overwrites its
        // title, message and all three buttons, so no listener from an earlier call remains. Each
        // button also ends edit mode.
        bookmarkDeletionDialog.apply {
            setTitle(getString(R.string.delete_issues))
            setMessage(getString(R.string.delete_issues_bookmark))
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.keep_bookmarks),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.deleteIssues(itemsToDelete, false)
                        finishEditActionMode()
                    }
                })
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delete_bookmarks),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter.deleteIssues(itemsToDelete, true)
                        finishEditActionMode()
                    }
                })
            setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.cancel()
                        finishEditActionMode()
                    }
                })
            show()
        }
    }

    private fun showBulkArchiveSuccess(isArchiving: Boolean, counter: Int) {
        // counter fills the format argument of the archived or unarchived string.
        val message = if (isArchiving) {
            getString(R.string.my_library_bulk_items_archived, counter)
        } else getString(R.string.my_library_bulk_items_unarchived, counter)
        makeSnackbar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode) {
        // Unlike the archive and download actions, this does not call finishEditActionMode itself;
        // the deletion dialogs above do that when a button is pressed.
        presenter.bulkDeletionIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
    }

    fun onRefreshResetSearch() {

    }

    override fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode) {
        // true archives and false unarchives the selected ids; edit mode ends right after the
        // request is sent.
        presenter.bulkArchivingIssues(
            libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(),
            true
        )
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkArchivingIssues(
            libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(),
            false
        )
        finishEditActionMode()
    }

    override fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkDownloadIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
        finishEditActionMode()
    }

    override fun showEmptyView() {
        // Returns early unless the fragment is both added and visible, so no empty view is drawn
        // into a detached or hidden fragment.
        if (!issuesByTitleFragment.isAdded) {
            return
        }
        if (!issuesByTitleFragment.isVisible) {
            return
        }
        // Text and icon follow the action mode. Only Entitlements shows the action button, and any
        // other mode shows nothing.
        when(getLibraryActionMode()) {
            LibraryActionMode.Entitlements -> {
                val title = getString(R.string.no_entitlements)
                issuesByTitleFragment.showEmptyView(title,
                    resId = R.drawable.ic_empty_entitlements,
                    isActionVisible = true)
            }
            LibraryActionMode.Downloads -> {
                val title = getString(R.string.no_issues_downloaded_title)
                val message = getString(R.string.no_issues_downloaded)
                issuesByTitleFragment.showEmptyView(title,
                    message = message,
                    resId = R.drawable.ic_empty_downloads)
            }
            LibraryActionMode.Archived -> {
                val title = getString(R.string.no_issues_archived_title)
                val message = getString(R.string.no_issues_archived)
                issuesByTitleFragment.showEmptyView(title,
                    message = message,
                    resId = R.drawable.ic_empty_archived)
            }
            else -> {}
        }
    }

    override fun hideEmptyView() {
        issuesByTitleFragment.hideEmptyView()
    }

    override fun checkLibraryEmptyViews() {}

    override fun hideLoading() {}

    override fun showLoading(progress: Boolean) {

    }

    override fun showMyLibrarySnackBar(message: String,
        actionText: String?,
        action: View.OnClickListener?) {
    }

    override fun onClickTitle(titledIssues: Array<GroupedIssueView>,
        libraryActionMode: LibraryActionMode,
        vararg imageViews: Any) {
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // MARK: - Helper methods
    // ----------------------------------------------------------------------------------------------------------------------------------------
    private fun getSnackBar(@StringRes resId: Int, vararg parameters: String): Snackbar? {
        // With no parameters the string is loaded without formatting, as in
        // getSnackBar(R.string.unexpected_error). With two parameters, both fill the string's
        // arguments.
        val message = if (parameters.filterNotNull().isNotEmpty()) {
            getString(resId, *parameters)
        } else getString(resId)
        return makeSnackbar(message, Snackbar.LENGTH_LONG, 2)
    }

    private fun showSingleArchiveSuccess(myLibraryIssueView: GroupedIssueView, isArchiving: Boolean) {
        // The publication name and issue name fill either the archive or the unarchive success
        // string, chosen by isArchiving.
        val message = if (isArchiving) {
            String.format(
                getString(R.string.my_library_issue_archive_success),
                myLibraryIssueView.publicationName,
                myLibraryIssueView.name)
        } else String.format(
            getString(R.string.my_library_issue_unarchive_success),
            myLibraryIssueView.publicationName,
            myLibraryIssueView.name)

        makeSnackbar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    private fun setActivityResult() {
        // Returns the launching intent unchanged with RESULT_OK; repeated calls set the same
        // result.
        setResult(Activity.RESULT_OK, intent)
    }

    private fun onArchiveIssueViewClicked(entitlementClicked: GroupedIssueView,
        isChecked: Boolean) {
        // Wraps the single issue in a list for the presenter's multi-item call, and isChecked
        // chooses archive or unarchive.
        presenter.changeArchivedStateIssueItems(listOf(entitlementClicked), isChecked)
    }

    private fun initializeBottomSheet() {
        // The cover view closes the sheet when tapped. setupBottomSheetElements makes the cover
        // visible, and hideBottomSheet hides it again.
        bottomSheetManager = BottomSheetManager(this, findViewById<CalnovoBottomSheet>(R.id.zbs_bottom_sheet))
        bottomSheetManager?.initializeBottomSheet()
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setOnClickListener { hideBottomSheet() }
    }

    override fun setupBottomSheetElements(myLibraryIssueView: GroupedIssueView) {
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setVisible()
        // Passes this activity as both the click listener and the enabled listener, so taps on
        // elements come back to onBottomSheetElementClick and onElementEnabled.
        bottomSheetManager?.setupBottomSheet(this, this, myLibraryIssueView)
        bottomSheetManager?.showBottomSheet()
    }

    override fun hideBottomSheet() {
        findViewById<LinearLayout>(R.id.ll_cover_for_bottom_sheet)?.setGone()
        bottomSheetManager?.hideBottomSheet()
    }

    override fun onArchiveDone(myLibraryIssueViews: List<GroupedIssueView>, isArchiving: Boolean) {
        setActivityResult()
        // Exactly one item gets a message with its name, several get a message with their count,
        // and an empty list shows nothing. The dataset is not changed here, so going back happens
        // only if it was already empty.
        if (myLibraryIssueViews.size == 1) {
            showSingleArchiveSuccess(myLibraryIssueViews.single(), isArchiving)
        } else if (myLibraryIssueViews.size > 1) {
            showBulkArchiveSuccess(isArchiving, myLibraryIssueViews.size)
        }
        if (myLibraryItemsDataSet.isEmpty()) {
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        // Passes the started issue's id to onDownloadStart, which also sets the activity result.
        downloadIssueStartedEvent.let { event ->
            onDownloadStart(event.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(downloadIssueCompletedEvent: DownloadIssueCompletedEvent) {
        // The result is set before the lookup, so an issue from another title still sets it and
        // then returns early. Otherwise the method requests a size update, marks the row just
        // downloaded, and shows a snackbar with title and name joined by a space.
        setActivityResult()
        downloadIssueCompletedEvent.let { event ->
            val editionForId = getItemById(event.issueId) ?: return
            val issueTitle = editionForId.issueView?.publicationName.orEmpty()
            val issueName = editionForId.issueView?.name.orEmpty()
            editionForId.issueView?.let {
                presenter.updateSize(it.issueId, it.publicationId)
            }
            issuesByTitleFragment.onIssueJustDownloaded(event.issueId)
            makeSnackbar(getString(R.string.my_library_issue_download_success,
                "$issueTitle $issueName"),
                Snackbar.LENGTH_LONG, 2)?.show()
            // After three seconds the fragment is told the download completed, so the
            // just-downloaded state is visible for that long.
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                issuesByTitleFragment.onIssueDownloadCompleted(event.issueId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(downloadIssueStoppedEvent: DownloadIssueStoppedEvent) {
        // A stopped download is shown as paused in the fragment, and the result is still set.
        setActivityResult()
        downloadIssueStoppedEvent.let { event ->
            issuesByTitleFragment.onDownloadPaused(event.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError(downloadIssueErrorEvent: DownloadIssueErrorEvent) {
        // An error is first shown as paused. For issues in this title, the presenter then resets
        // the item to not downloaded about three seconds later.
        issuesByTitleFragment.onDownloadPaused(downloadIssueErrorEvent.issueId)
        myLibraryItemsDataSet.firstOrNull { it.issueId == downloadIssueErrorEvent.issueId }
            ?.let { launchHideErrorDelay(it.publicationId, it.issueId) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        downloadProgressEvent.let {
            // The percentage is passed on unchanged, keyed by issue id.
            issuesByTitleFragment.onPercentUpdated(it.issueId, it.issuePercent)
        }
    }

    override fun onElementEnabled(actionId: Int,
        issueViewClicked: GroupedIssueView,
        enabled: Boolean) {
        // Only the archive element acts here, and enabled becomes the archive flag. The sheet
        // hides 200 ms later, which is why onBottomSheetElementClick returns early for archive.
        if (issueViewClicked != null && R.id.bottom_sheet_item_archive == actionId) {
            onArchiveIssueViewClicked(issueViewClicked, enabled)
            Handler().postDelayed({ hideBottomSheet() }, 200)
        }
    }

    /**
     * Null when no item of this title's list carries that issueId.
     */
    private fun getItemById(value: Int) = myLibraryItemsDataSet.firstOrNull { it.issueId == value }
}
