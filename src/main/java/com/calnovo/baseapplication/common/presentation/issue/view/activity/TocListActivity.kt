/*
 * Shows the stories of one issue as a list and passes taps on them to the injected presenter.
 * onCreate first injects the presenter and builds the views in code. It then binds a
 * GhostTocStoryAdapter to the activity's own stories list and asks the presenter for the issue's
 * table of contents. The presenter answers through the TocView callbacks: they refill that shared
 * list, switch the list's shimmer or the centred spinner on and off, and show snackbars on errors.
 * The issue and publication ids are read from the intent each time they are used, and the
 * presenter's tasks are cancelled in onDestroy.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.TocListComponent
import app.di.module.TocListModule
import app.issue.toc.TocPresenter
import app.issue.toc.TocView
import app.issue.toc.adapter.GhostTocStoryAdapter
import app.resources.domain.model.TocListWrapper
import app.resources.model.IssueToc
import app.ui.extensions.SnackbarUtils
import app.ui.extensions.hideLoading
import app.ui.extensions.initShimmer
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import app.ui.extensions.showLoading
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * The table of contents of one issue (EXTRA_ISSUE_ID of publication EXTRA_PUBLICATION_ID). Tapping
 * a story opens it in the reader.
 */
class TocListActivity : BaseActivity(), TocView, GhostTocStoryAdapter.GhostTocIssueClickListener {

    /**
     * Set by initializeInjector; because it is lateinit, reading it before that step in onCreate
     * throws.
     */
    @Inject
    lateinit var presenter: TocPresenter

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    /**
     * showTocList refills this same instance in place and then notifies the adapter that was built
     * with it, so the list object is never swapped.
     */
    private val stories = ArrayList<IssueToc>()
    private lateinit var adapter: GhostTocStoryAdapter

    /**
     * Read from the intent on each access; a missing extra gives 0, and that 0 goes to the
     * presenter unchanged.
     */
    private val issueId: Int
        get() = intent.getIntExtra(EXTRA_ISSUE_ID, 0)

    private val publicationId: Int
        get() = intent.getIntExtra(EXTRA_PUBLICATION_ID, 0)

    override fun initializeInjector() {
        // Builds the graph from the base activity's application component and activity module,
        // plus a TocListModule that receives this activity, and then fills presenter.
        TocListComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .tocListModule(TocListModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so that presenter is set before the fetch at the end of onCreate.
        initializeInjector()
        // createContentView assigns recyclerView and progressBar, so it must run before the layout
        // manager and adapter are attached below.
        setContentView(createContentView())
        adapter = GhostTocStoryAdapter(this, stories, this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.initShimmer()
        // The fetch comes last, after the adapter and shimmer are in place, so the showLoading and
        // showTocList callbacks find the views ready.
        presenter.getIssueTocInformationList(issueId)
    }

    /**
     * The list inside a wrapper (the shimmer placeholder sits next to it) and a progress spinner
     * shown while a story opens.
     */
    private fun createContentView(): View {
        val root = FrameLayout(this)
        val wrapper = FrameLayout(this)
        recyclerView = RecyclerView(this).apply { id = R.id.recycler_view }
        wrapper.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(wrapper, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(this)
        // The spinner is added after the wrapper, so the FrameLayout draws it centred on top of
        // the list.
        root.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        // Hidden at the start; only showProgressLoading makes it visible.
        progressBar.setGone()
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so each return to the foreground is tracked again.
        presenter.trackScreen(publicationId, issueId)
    }

    override fun onDestroy() {
        // The presenter's pending work is stopped before the activity's own teardown.
        presenter.cancelTasks()
        super.onDestroy()
    }

    override fun showTocList(tocList: TocListWrapper) {
        // The list is replaced, not appended to: an answer with no items empties the screen.
        stories.clear()
        stories.addAll(tocList.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * cancelable is ignored; loading is shown only as the list's shimmer.
     */
    override fun showLoading(cancelable: Boolean) {
        recyclerView.showLoading()
    }

    override fun hideLoading() {
        recyclerView.hideLoading()
    }

    override fun showProgressLoading() {
        progressBar.setVisible()
    }

    override fun hideProgressLoading() {
        progressBar.setGone()
    }

    /**
     * Both ids are ignored; the user sees the same text as for an unexpected error.
     */
    override fun showForbiddenDownloadError(issueId: Int, storyId: Int) {
        SnackbarUtils.showSnackbar(this, getString(R.string.unexpected_error), Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines))
    }

    override fun onNetworkError() {
        SnackbarUtils.showSnackbar(this, getString(R.string.network_error), Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines))
    }

    override fun onUnexpectedError() {
        SnackbarUtils.showSnackbar(this, getString(R.string.unexpected_error), Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines))
    }

    /**
     * Arguments go in the order the presenter reads them: publication, issue, story, list name,
     * position and source screen.
     */
    override fun onTocIssueClicked(view: View, issueToc: IssueToc, item: Int) {
        presenter.openStory(
            publicationId,
            issueId,
            issueToc.id,
            getString(R.string.an_value_issue_profile_list_type_articles),
            item,
            getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)
        )
    }

    companion object {
        /**
         * Callers put the ids as Int extras under these keys; getIntExtra gives 0 for a missing
         * key or for a value of another type.
         */
        const val EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID"
        const val EXTRA_PUBLICATION_ID = "EXTRA_PUBLICATION_ID"
    }
}
