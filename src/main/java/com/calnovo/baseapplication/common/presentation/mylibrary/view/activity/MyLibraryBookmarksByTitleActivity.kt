/*
 * Lists one publication's bookmarks in a plain list built in code. In onCreate a
 * MyLibraryBookmarksPresenter is built by hand and set through the members injector. The intent
 * supplies the screen title, the publication id that getBookmarkPublicationIdToShow returns and
 * the first bookmarks, which are handed to the presenter. The presenter then drives the screen
 * through the MyLibraryBookmarksView callbacks. Each showBookmarks or showNoBookmarksResult builds
 * a new adapter over the list it receives. Row taps and long presses go back to the presenter. A
 * finished deletion makes the activity ask the presenter to fetch the bookmarks again.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.authentication.di.AuthenticationDependencies
import app.interactor.MyLibraryBookmarksInteractorImpl
import app.library.BookmarkGroupView
import app.mylibrary.bookmarks.presenter.MyLibraryBookmarksPresenter
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryBookmarksByTitlePresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.MyLibraryBookmarksView

/**
 * The bookmarks of one publication; a tap opens the bookmarked page or story in the reader, a long
 * press deletes the bookmark.
 */
class MyLibraryBookmarksByTitleActivity : AppCompatActivity(), MyLibraryBookmarksView {

    /**
     * Set once in onCreate through the members injector; as a lateinit, it throws if any code
     * reads it before then.
     */
    lateinit var injectedPresenter: MyLibraryBookmarksByTitlePresenter

    /**
     * The list the current adapter shows; getBookmarks returns it, so it is replaced whenever the
     * adapter is.
     */
    private var shownBookmarks: List<BookmarkGroupView> = emptyList()
    private lateinit var list: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's collaborators come from the authentication dependencies and their
        // application component, not from an injected graph.
        val dependencies = AuthenticationDependencies(this)
        val component = dependencies.applicationComponent
        // The analytics source screen handed to the interactor; the library fragments use the same
        // string as their selection-mode tracking value.
        val sourceScreen = getString(R.string.an_event_bookmarks)
        MyLibraryBookmarksByTitleActivityMembersInjector.injectInjectedPresenter(
            this,
            MyLibraryBookmarksPresenter(
                MyLibraryBookmarksInteractorImpl(
                    component.userManagerRepository(),
                    component.newsstandsDatabaseRepository(),
                    component.calnovoAnalyticsRepository(),
                    component.connectivityRepository(),
                    dependencies.calnovoSdkInteractor,
                    sourceScreen
                ),
                dependencies.aycrCommonInteractor,
                this,
                dependencies.navigator,
                dependencies.calnovoSdkInteractor,
                component.calnovoAnalyticsRepository(),
                component.provideCoroutineDispatchers()
            )
        )
        // getStringExtra gives null when the caller passed no title extra.
        title = intent.getStringExtra(EXTRA_BOOKMARK_TITLE)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        progressBar = ProgressBar(this).apply { isIndeterminate = true; visibility = View.GONE }
        emptyView = TextView(this).apply { text = getString(R.string.my_library_no_bookmarks); visibility = View.GONE }
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@MyLibraryBookmarksByTitleActivity) }
        root.addView(progressBar)
        root.addView(emptyView)
        root.addView(list)
        setContentView(root)
        // Done after all views exist, so any callback that the assignment leads to finds list,
        // progressBar and emptyView set up; a missing extra gives an empty list rather than null.
        injectedPresenter.bookmarks =
            intent.getParcelableArrayListExtra<BookmarkGroupView>(EXTRA_GROUPED_BOOKMARKS).orEmpty()
    }

    override fun onDestroy() {
        // The presenter's pending tasks are cancelled while the activity's views still exist,
        // before super tears the activity down.
        injectedPresenter.cancelTasks()
        super.onDestroy()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Blocking and non-blocking loading share the one progress bar; nothing here blocks input.
     */
    override fun showBlockingLoading() = showLoading()

    override fun hideBlockingLoading() = hideLoading()

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    override fun showNoBookmarksResult() {
        // The old rows are replaced by an empty adapter, so stale bookmarks disappear and
        // getBookmarks reports none.
        shownBookmarks = emptyList()
        list.adapter = BookmarksAdapter(shownBookmarks)
        showEmptyView()
    }

    override fun showBookmarks(bookmarks: List<BookmarkGroupView>, viewType: Int) {
        // Clears an empty state left by an earlier showEmptyView or showNoBookmarksResult.
        emptyView.visibility = View.GONE
        shownBookmarks = bookmarks
        list.adapter = BookmarksAdapter(bookmarks)
    }

    /**
     * This screen has no selection mode, so this action refresh and the edit-mode hooks below do
     * nothing.
     */
    override fun refreshAvailableActions() = Unit

    /**
     * LibraryFragment returns false here, because it shows the bookmarks of every publication.
     */
    override fun isPublicationBookmarkMode(): Boolean = true

    /**
     * Gives 0 when the intent has no publication id.
     */
    override fun getBookmarkPublicationIdToShow(): Int = intent.getIntExtra(EXTRA_PUBLICATION_ID, 0)

    override fun getBookmarks(): List<BookmarkGroupView> = shownBookmarks

    override fun onEnterEditMode() = Unit

    override fun onExitEditMode() = Unit

    /**
     * After a deletion the list is fetched again rather than edited in place, so the presenter's
     * next showBookmarks replaces shownBookmarks.
     */
    override fun onDeletionDone() {
        injectedPresenter.fetchBookmarks()
    }

    override fun showDeletionSucceed(count: Int) {
        // The count both picks the plural form and fills in the number, e.g. 1 and 3 take
        // different forms, each showing its own count.
        Toast.makeText(this, resources.getQuantityString(R.plurals.library_bookmarks_deleted, count, count), Toast.LENGTH_SHORT).show()
    }

    override fun showErrorView(throwable: Throwable) {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    override fun showCheckoutExpiredMessage(bookmarkView: BookmarkGroupView) {
        Toast.makeText(this, R.string.my_library_checkout_expired, Toast.LENGTH_SHORT).show()
    }

    override fun showUserOfflineForReadingACheckoutError() {
        // Here an offline checkout read shows the generic network error text; LibraryFragment uses
        // a checkout-specific string.
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int) {
        Toast.makeText(this, R.string.download_using_data_popup_message, Toast.LENGTH_SHORT).show()
    }

    private inner class BookmarksAdapter(private val bookmarks: List<BookmarkGroupView>) :
        RecyclerView.Adapter<BookmarksAdapter.Holder>() {

        inner class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
            /**
             * 12dp in pixels, e.g. 12 × density 2.0 gives 24px.
             */
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bookmark = bookmarks[position]
            // The second line is storyTitle, or folioNumber when storyTitle is null, or an empty
            // string when both are null.
            holder.textView.text = "${bookmark.issueName}\n${bookmark.storyTitle ?: bookmark.folioNumber.orEmpty()}"
            // The listeners are set on every bind because a recycled holder still carries those of
            // the row it showed before.
            holder.textView.setOnClickListener { injectedPresenter.onBookmarkClicked(bookmark) }
            // Deletes just this bookmark and returns true, so the long press is consumed and no
            // click follows it.
            holder.textView.setOnLongClickListener { injectedPresenter.deleteBookmarks(listOf(bookmark)); true }
        }

        override fun getItemCount() = bookmarks.size
    }

    /**
     * The intent extra keys a caller must use for the title, the publication id and the bookmark
     * list.
     */
    companion object {
        const val EXTRA_BOOKMARK_TITLE = "BOOKMARK_TITLE_EXTRA"
        const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID_EXTRA"
        const val EXTRA_GROUPED_BOOKMARKS = "GROUPED_BOOKMARKS_EXTRA"
    }
}
