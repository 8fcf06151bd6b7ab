/*
 * Declares the injection points for six issue screens, with one inject overload per activity type,
 * all served by a single component.
 */
package app.di.component

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity

/**
 * Object graph of the issue screens: the issue lists and the magazine profile.
 * IssueListComponentImpl implements it.
 */
interface IssueComponent {
    /**
     * Overloads are resolved by the argument's declared type at compile time, not by its runtime
     * class.
     */
    fun inject(activity: IssueListActivity)
    fun inject(activity: CategoryIssueListActivity)
    fun inject(activity: PublicationIssueListActivity)
    fun inject(activity: RecommendedIssuesListActivity)
    fun inject(activity: CampaignIssueListActivity)
    fun inject(activity: MagazineProfileActivity)
}
