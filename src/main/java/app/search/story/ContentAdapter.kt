package app.search.story

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.subscription.IssueView

/**
 * Base of the search result lists. The list instance given here is the one the search screen
 * refills in place, so subclasses read it at bind time.
 */
abstract class ContentAdapter<T>(
    protected val context: Context?,
    protected val dataSet: List<T>,
    protected val onClickItemListener: ItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSet.size

    /**
     * A tapped result: the shared view and the issue it belongs to (a story may have none).
     */
    interface ItemClickListener {
        fun onClick(view: View, item: IssueView?, position: Int)
    }
}
