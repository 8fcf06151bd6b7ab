package com.calnovo.baseapplication.common.presentation.mylibrary.view.entitlement

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A library list adapter that can select rows for bulk actions. Selected rows are kept by issue
 * id, so a selection survives list refreshes.
 */
abstract class BaseShimmerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var isSelectionModeEnabled: Boolean = false

    val selectedIds: MutableSet<Int> = LinkedHashSet()

    abstract fun getContext(): Context

    /**
     * Selects the issue when it was not selected and unselects it otherwise, then redraws its row.
     */
    fun toggleSelection(position: Int, issueId: Int) {
        if (!selectedIds.remove(issueId)) {
            selectedIds.add(issueId)
        }
        notifyItemChanged(position)
    }

    fun getSelectedCount(): Int = selectedIds.size

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }
}
