package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.authentication.di.AuthenticationDependencies
import app.interactor.FetchIssuesInteractorImpl
import app.interactor.LibraryInteractor
import app.library.LibraryActionMode
import app.mylibrary.presenter.MyLibraryPresenterImpl
import app.navigation.Navigator
import app.navigation.push.PushNotificationManager
import app.settings.di.SettingsDependencies
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.issue.model.GroupedIssueView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryListView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryPresenter

/**
 * The library tab: the issues the user is entitled to. A tap opens an issue in the reader; the
 * home screen's bottom sheet sends the download, delete, remove and archive actions here.
 */
class LibraryFragment : Fragment(), MyLibraryListView {

    lateinit var injectedPresenter: MyLibraryPresenter
    lateinit var pushNotificationManager: PushNotificationManager

    private val adapter = LibraryIssuesAdapter({ injectedPresenter.openIssue(it) }, { openTitle(it) })
    private var navigator: Navigator? = null
    private var progressBar: ProgressBar? = null
    private var emptyView: TextView? = null
    private var syncView: TextView? = null
    private var libraryInteractor: LibraryInteractor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        val dependencies = AuthenticationDependencies(activity)
        val component = dependencies.applicationComponent
        navigator = dependencies.navigator
        val libraryInteractor = SettingsDependencies.libraryInteractor(activity)
        this.libraryInteractor = libraryInteractor
        PushNotificationPresenterInjector.injectInjectedPresenter(
            this,
            MyLibraryPresenterImpl(
                this,
                FetchIssuesInteractorImpl(libraryInteractor, dependencies.calnovoSdkInteractor),
                dependencies.calnovoSdkInteractor,
                component.archiveInteractor(),
                component.newsstandsDatabaseRepository(),
                component.provideCoroutineDispatchers()
            )
        )
        PushNotificationPresenterInjector.injectPushNotificationManager(this, component.pushNotificationManager())
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progressBar = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }
        emptyView = TextView(context).apply {
            text = getString(R.string.my_library_empty)
            visibility = View.GONE
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LibraryFragment.adapter
        }
        syncView = TextView(context).apply {
            text = getString(R.string.sync_library_message)
            visibility = View.GONE
            setOnClickListener { navigator?.navigateToSyncLibrary() }
        }
        root.addView(syncView)
        root.addView(progressBar)
        root.addView(emptyView)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onResume() {
        super.onResume()
        // A signed-in user whose library was never synced is offered the sync library screen.
        val offerSync = libraryInteractor?.run { isUserLogged() && !isLibrarySynced() } == true
        syncView?.visibility = if (offerSync) View.VISIBLE else View.GONE
        injectedPresenter.loadLibrary()
    }

    override fun onDestroy() {
        if (this::injectedPresenter.isInitialized) {
            injectedPresenter.cancelTasks()
        }
        super.onDestroy()
    }

    /**
     * A screen this tab started (sign-in, an issue list, the reader) may have changed the library.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded && this::injectedPresenter.isInitialized) {
            injectedPresenter.loadLibrary()
        }
    }

    /**
     * Reloads the library, e.g. after a screen opened from it changed its issues.
     */
    fun reloadIssues() {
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

    fun onDownloadEntitlementViewClicked(issue: GroupedIssueView) = injectedPresenter.downloadIssue(issue)

    fun onDeleteEntitlementViewClicked(issue: GroupedIssueView) = showDeleteIssueDialog(issue)

    fun onRemoveEntitlementViewClicked(issue: GroupedIssueView) = injectedPresenter.removeIssue(issue)

    fun onArchiveEntitlementViewClicked(issue: GroupedIssueView, archive: Boolean) =
        injectedPresenter.archiveIssue(issue, archive)

    /**
     * One row per publication: a publication with several issues opens the list of its issues.
     */
    override fun showIssues(issues: List<GroupedIssueView>) {
        adapter.rows = issues.groupBy { it.publicationId }.values.toList()
    }

    private fun openTitle(issues: List<GroupedIssueView>) {
        navigator?.navigateToTitleIssues(issues.toTypedArray(), LibraryActionMode.Magazine)
    }

    override fun showLoading(progress: Boolean) {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    override fun onUnexpectedError() {
        context?.let { Toast.makeText(it, R.string.unexpected_error, Toast.LENGTH_SHORT).show() }
    }

    override fun onDownloadRequested(entitlementId: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onDeletionDone(entitlementId: Int, publicationName: String, issueName: String) {
        injectedPresenter.loadLibrary()
    }

    override fun onArchiveDone(myLibraryIssueViews: List<GroupedIssueView>, isArchiving: Boolean) {
        injectedPresenter.loadLibrary()
    }

    override fun showDeleteIssueDialog(myLibraryIssue: GroupedIssueView) {
        AlertDialog.Builder(requireContext())
            .setMessage(myLibraryIssue.name)
            .setPositiveButton(android.R.string.ok) { _, _ -> injectedPresenter.deleteIssue(myLibraryIssue) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showCheckoutExpiredMessage(myLibraryIssue: GroupedIssueView) {
        context?.let { Toast.makeText(it, R.string.my_library_checkout_expired, Toast.LENGTH_SHORT).show() }
    }

    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
    }

    override fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: GroupedIssueView) {
        onUnexpectedError()
    }

    /**
     * One row per publication: publication and issue name for a single issue, publication and
     * issue count for several.
     */
    private class LibraryIssuesAdapter(
        private val onIssueClicked: (GroupedIssueView) -> Unit,
        private val onTitleClicked: (List<GroupedIssueView>) -> Unit
    ) : RecyclerView.Adapter<LibraryIssuesAdapter.Holder>() {

        var rows: List<List<GroupedIssueView>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val textView = TextView(parent.context)
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            textView.setPadding(padding, padding, padding, padding)
            return Holder(textView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            val issue = row.first()
            if (row.size == 1) {
                holder.textView.text = "${issue.publicationName}\n${issue.name}"
                holder.textView.setOnClickListener { onIssueClicked(issue) }
            } else {
                val count = holder.textView.resources.getQuantityString(R.plurals.my_lib_issues_count, row.size, row.size)
                holder.textView.text = "${issue.publicationName}\n$count"
                holder.textView.setOnClickListener { onTitleClicked(row) }
            }
        }

        override fun getItemCount(): Int = rows.size
    }
}
