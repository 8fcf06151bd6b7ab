package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem

/**
 * The screen that explains how to move around the reader.
 */
interface HowToNavigateContract {

    interface View {
        fun showItems(items: List<HowToNavigateItem>)
    }

    interface ViewActions {
        fun loadItems()
    }
}
