/*
 * Feeds table-of-contents items into a TocStoryAdapter that is built on this view's own mutable
 * list. Updates change that list in place and then notify the adapter. initAdapter must run before
 * setOnTocIssueClickListener or updateDataset, because both of those touch the lateinit adapter
 * and throw if it is unset.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.resources.ResourceIds
import app.resources.model.IssueToc as TocItem
import app.resources.domain.model.TocListWrapper
import app.issue.toc.adapter.TocStoryAdapter

/**
 * This class is a view comprised of a title and a RecyclerView used for Issue TOC.
 */
class TitledIssueTocRecyclerView : BaseTitledRecyclerView {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    private lateinit var adapter: TocStoryAdapter
    private lateinit var dataSet: MutableList<TocItem>

    override fun initAdapter() {
        // This list instance is handed to the adapter below, so later updates refill it rather
        // than reassign it.
        dataSet = ArrayList()
        adapter = TocStoryAdapter(context, dataSet)
        val recyclerView = findViewById<RecyclerView>(ResourceIds.recycler_view)
        recyclerView.adapter = adapter
    }

    /**------------------------------------------------------------------------------------------------------- Adapter Logic */

    /**
     * Method used to bind a listener to the adapter.
     */
    fun setOnTocIssueClickListener(listener: TocStoryAdapter.TocIssueClickListener) {
        adapter.listener = listener
    }

    /**------------------------------------------------------------------------------------------------------- Rendering logic */

    fun updateDataset(issueTocList: TocListWrapper, listName: String) {
        super.updateDataset(issueTocList)
        // The list name is set on the adapter as its type before the rows change, so the refresh
        // below already uses it.
        adapter.type = listName
        // The list is refilled in place. An empty items list leaves no rows after the notify.
        dataSet.clear()
        dataSet.addAll(issueTocList.items)
        adapter.notifyDataSetChanged()
    }

}
