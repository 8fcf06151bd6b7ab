/*
 * Shows the publication matches of a search as one tab of the results screen. It injects its
 * presenter through a Dagger component in onCreate, then hands the superclass its hooks: title
 * string resources, a column count, the presenter, and lambdas for title, error and data-change
 * events. Those lambdas, together with showArticles, pass each event to an optional
 * PublicationsCallback set by the host. An item tap goes to the presenter along with analytics
 * strings naming this tab as the source.
 */
package app.search2

import android.os.Bundle
import android.view.View
import app.di.component.SearchPublicationsComponent
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import app.di.module.SearchPublicationsModule
import app.search.story.ContentAdapter as SearchBaseListAdapter
import app.search.story.SearchPublicationsAdapter
import app.subscription.IssueView
import com.audiencemedia.app2257.R
import javax.inject.Inject
import kotlin.TypeCastException

class PublicationsSearchFragment : SearchResultsFragment<IssueView>(), ArticleSearchResultsView {

    /**
     * The host assigns this after construction. Each forwarding lambda reads it when invoked
     * rather than when created, so a callback set later still gets events, and a null callback
     * drops them.
     */
    var publicationsCallback: PublicationsCallback? = null

    @Inject
    lateinit var searchPresenter: SearchPresenter

    interface PublicationsCallback : SearchResultsFragment.SearchItemsBaseCallback {
        fun showArticles()
        fun onPublicationsTitleUpdated(publicationsTitle: String)
        fun notifyDataChanged()
        fun showError()
    }

    /**
     * Created on the first getAdapter call and cleared in onDestroy.
     */
    private var adapter: SearchBaseListAdapter<*>? = null

    private fun initializeInjector() {
        SearchPublicationsComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule(this))
                .searchPublicationsModule(SearchPublicationsModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit, so getPresenter or onClick running before this injection
        // would throw UninitializedPropertyAccessException.
        initializeInjector()
    }

    override fun getTitleResultsResId(): Int {
        return R.string.search_results_publications
    }

    override fun getTitleLoadingResId(): Int {
        return R.string.search_results_publications_loading
    }

    override fun getPresenter(): SearchPresenter {
        return searchPresenter
    }

    override fun getTitleUpdated(): (String) -> Unit {
        return { publicationsTitle ->
            publicationsCallback?.onPublicationsTitleUpdated(publicationsTitle)
        }
    }

    override fun getNotifyError(): () -> Unit {
        return { publicationsCallback?.showError() }
    }

    override fun getNotifyDataChanged(): () -> Unit {
        return { publicationsCallback?.notifyDataChanged() }
    }

    override fun getColumns(): Int {
        // The value comes from an integer resource, so resource qualifiers such as screen width
        // can vary it.
        return resources.getInteger(R.integer.issues_columns)
    }

    override fun getSearchItemsBaseCallback(): SearchItemsBaseCallback? {
        return publicationsCallback
    }

    override fun showArticles() {
        publicationsCallback?.showArticles()
    }

    override fun onDestroy() {
        // Releases the adapter, which was built with the context, before the base teardown.
        adapter = null
        super.onDestroy()
    }

    /**
     * Only the first call builds an adapter from dataSetList. Later calls return that same adapter
     * and ignore the list passed in.
     */
    override fun getAdapter(dataSetList: List<IssueView>): SearchBaseListAdapter<*> {
        adapter ?: run {
            adapter = SearchPublicationsAdapter(context, dataSetList, this)
        }
        return adapter ?: throw TypeCastException("null cannot be cast to non-null type com.calnovo.baseapplication.common.presentation.search.view.adapter.SearchBaseListAdapter<*>")
    }

    override fun onClick(view: View, issueView: IssueView?, position: Int) {
        // Publication results always carry their latest issue.
        issueView ?: return
        // Both analytics values are fixed for this tab and mark the opened issue as coming from
        // publication search.
        val sourceScreen: String = getString(R.string.an_value_open_issue_profile_source_screen_publication_search)
        val sourceType: String = getString(R.string.an_value_publication)
        searchPresenter.onClickItem(view, issueView, sourceScreen, position, sourceType)
    }
}
