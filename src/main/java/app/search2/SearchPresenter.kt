/*
 * Search presenter contract: run a query, report the result count, and handle item clicks with
 * transition and position.
 */
package app.search2

import android.view.View
import app.subscription.IssueView

interface SearchPresenter{

    fun search(query: String)

    fun getResultsCount(): Int

    fun onClickItem(view: View, item: IssueView, transitionName: String, position: Int, query: String)
}
