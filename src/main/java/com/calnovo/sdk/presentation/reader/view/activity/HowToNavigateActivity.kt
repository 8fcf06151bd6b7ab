/*
 * Builds its screen in code: a vertical LinearLayout with a toolbar above a RecyclerView. It then
 * injects the presenter and asks it for the tips, which come back through showItems and are bound
 * one row per tip. Rows are LinearLayouts made by ItemsAdapter, and ItemHolder adds the title and
 * description views to each row.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHowToNavigateComponent
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract
import javax.inject.Inject

/**
 * Explains how to move around the reader: one tip per feature the host app turned on.
 */
class HowToNavigateActivity : BaseActivity(), HowToNavigateContract.View {

    @Inject
    lateinit var presenter: HowToNavigateContract.ViewActions

    private lateinit var itemsView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this)
        itemsView = RecyclerView(this).apply {
            id = R.id.activity_how_to_navigate_items_rv
            layoutManager = LinearLayoutManager(this@HowToNavigateActivity)
        }
        setContentView(LinearLayout(this).apply {
            id = R.id.activity_how_to_navigate_container_ll
            orientation = LinearLayout.VERTICAL
            // The toolbar takes its own height, and the list, with height 0 and weight 1, fills
            // the rest.
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(itemsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // The toolbar becomes the action bar, so the up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "How to navigate"
        // Injection happens after the views exist and before loadItems, because presenter is
        // lateinit and showItems writes to itemsView.
        DaggerHowToNavigateComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .howToNavigateModule(HowToNavigateModule(this))
            .build()
            .inject(this)
        presenter.loadItems()
    }

    override fun showItems(items: List<HowToNavigateItem>) {
        // Each call replaces the adapter, so a second list replaces the first rather than adding
        // to it.
        itemsView.adapter = ItemsAdapter(items)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class ItemHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title: TextView = TextView(root.context).apply { id = R.id.view_how_to_navigate_item_title_tv }
        val description: TextView = TextView(root.context).apply { id = R.id.view_how_to_navigate_item_description_tv }

        init {
            // This is 16 dp in pixels, truncated; at a density of 2.0 it is 32 px on every side.
            val padding = (16 * root.resources.displayMetrics.density).toInt()
            root.setPadding(padding, padding, padding, padding)
            // The title is added first, so it sits above the description in the vertical row.
            root.addView(title)
            root.addView(description)
        }
    }

    private class ItemsAdapter(private val items: List<HowToNavigateItem>) : RecyclerView.Adapter<ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // Each row spans the list's width and is as tall as its two texts.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.title.text = items[position].title
            holder.description.text = items[position].description
        }

        /**
         * The list is fixed at construction, and the row count is its size.
         */
        override fun getItemCount(): Int = items.size
    }
}
