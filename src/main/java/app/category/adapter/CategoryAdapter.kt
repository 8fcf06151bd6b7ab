/*
 * Shows a list of Category items as recycler rows, each with a scaled image and the category name,
 * and passes debounced row taps to the constructor callback. setDataSet replaces the whole list
 * and redraws every row. getItemCount and onBindViewHolder both read that list, so positions refer
 * to the list last set.
 */
package app.category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.domain.model.Category
import app.navigation.utils.setClickListenerWithDebounce
import app.ui.extensions.loadImage
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.category.view.adapter.holder.CategoryViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter

class CategoryAdapter(
    private val context: Context,
    private var onItemClickedListener: (view: View, category: Category) -> Unit
) : BaseRecyclerAdapter<Category, CategoryViewHolder>() {

    override fun getContext(): Context {
        return context
    }

    /**
     * Starts empty, so the count is 0 until setDataSet is called.
     */
    private var dataSet: List<Category> = arrayListOf()

    override fun getItemCount(): Int {
        return dataSet.count()
    }

    override fun setDataSet(dataset: List<Category>) {
        dataSet = dataset
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = dataSet[position]
        holder.itemView.setClickListenerWithDebounce {
            // The callback gets the title view rather than the tapped row itself.
            onItemClickedListener(holder.tvCategoryTitle, category)
        }
        holder.ivCategoryImage.loadImage(category.image.toScaledImageUri())
        holder.tvCategoryTitle.text = category.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.category_recycler_item, parent, false)
    )
}
