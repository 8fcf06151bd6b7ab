/*
 * Shows extra details of one issue passed in the intent as an IssueDetailView: its description,
 * country, language, frequency, publisher, names and first category. onCreate injects the
 * presenter, inflates the layout with its toolbar, then fills the views. The category click
 * handler and screen tracking both go through the injected presenter. Tapping the category sends a
 * tracking event and asks the presenter to open that category. Each resume reports a screen view
 * for the issue.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import app.common.extensions.setOnClickListeners
import app.di.component.IssueMoreInfoComponent
import app.di.module.IssueMoreInfoModule
import app.errors.CategoryIcons
import app.errors.EmailMaskUtils
import app.issue.toc.CategoryNavigationView
import app.issue.toc.IssueViewMarker
import app.subscription.IssueCategory
import app.subscription.IssueDetailView
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_issue_more_info.*
import javax.inject.Inject

class IssueMoreInfoActivity : BaseActivity(), IssueViewMarker {

    @Inject
    lateinit var presenter: CategoryNavigationView

    /**
     * Read once, on first use in setData; if the "COVER_EXTRA_ISSUE_DETAIL" parcelable is missing,
     * the !! throws a NullPointerException during onCreate.
     */
    private val issueDetailView: IssueDetailView by lazy { intent?.extras?.getParcelable<IssueDetailView>(
        "COVER_EXTRA_ISSUE_DETAIL"
    )!! }

    private fun getViews() {
        setContentView(R.layout.activity_issue_more_info)
        setToolbar()
    }

    private fun setData() {
        description.text = issueDetailView.issueDescription
        // Each detail value is inserted into its own localized format string, so the label text
        // comes from resources and only the value comes from the issue.
        country.text = String.format(getString(R.string.country_with_value), issueDetailView.country)
        language.text = String.format(getString(R.string.language_with_value), issueDetailView.language)
        frequency.text = String.format(
            getString(R.string.frequency_with_value),
            EmailMaskUtils.convertFirstUppercase(issueDetailView.frequency)
        )
        publisher.text = String.format(getString(R.string.publisher_with_value), issueDetailView.publisher)
        issue_more_info_publication_name.text = issueDetailView.publicationName
        issue_more_info_issue_name.text = issueDetailView.issueName
        showCategory(issueDetailView.categories)
    }

    private fun setToolbar() {
        toolbar.apply {
            attachToActivity(this@IssueMoreInfoActivity)
            showBackButton(true)
            showTitle(true)
        }
    }

    /**
     * Only the first category is shown or made clickable; any others in the list are ignored.
     */
    private fun showCategory(categories: List<IssueCategory>) {
        if (categories.isNotEmpty()) {
            val category = categories[0]
            val categoryIcon = CategoryIcons.getCategoryIcon(category.id)
            // Categories with no known icon still show their label, just without an image.
            if (categoryIcon != null) {
                categoryIcon.let { category_icon.setImageResource(it) }
                category_icon.setVisible()
            } else {
                category_icon.setGone()
            }
            category_label.text = category.title
            category_label.setVisible()
            // The container view may be absent from the layout, in which case the category is
            // shown but nothing reacts to taps.
            category_container?.let {
                // Tracking is sent before navigating, using the same category id for both.
                it.setOnClickListeners(View.OnClickListener {
                    trackEventClickIssueCategory(category.id)
                    presenter.navigateToIssueCategory(category.id, category.title)
                })
            }
        } else {
            // With no categories both views are hidden, while the container is left as it is.
            category_icon.setGone()
            category_label.setGone()
        }
    }

    private fun trackEventClickIssueCategory(categoryId: Int) {
        presenter.trackEventClickCategoryIssueProfile(
            issueDetailView.publicationId.toString(), issueDetailView.issueId.toString(), categoryId.toString()
        )
    }

    override fun initializeInjector() {
        IssueMoreInfoComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .issueMoreInfoModule(IssueMoreInfoModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so presenter is set before any click or resume can use it, and
        // setContentView in getViews must run before setData touches the synthetic view
        // properties.
        initializeInjector()
        getViews()
        setData()
    }

    override fun trackScreen(vararg params: String) {
        presenter.trackScreen(issueDetailView.publicationId.toString(), issueDetailView.issueId.toString())
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from the category screen reports this screen again.
        trackScreen()
    }
}
