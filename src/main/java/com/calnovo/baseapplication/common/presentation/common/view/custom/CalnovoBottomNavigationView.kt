/*
 * Extends the Material bottom navigation bar with lookups by menu id: checking whether a tab is
 * visible, reading the selected tab, listing tab ids and selecting a tab from code. Each lookup
 * takes the bar's first child as the menu view and each of that view's children as an item view.
 * The view must hold its menu view at index 0, and every child there must be an item view, or the
 * casts throw.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CalnovoBottomNavigationView : BottomNavigationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs,
            defStyleAttr)

    /**
     * Scans the items in child order and returns the first one whose view id equals menuId, or
     * null when no item matches.
     */
    private fun getMenuItem(menuId: Int): BottomNavigationItemView? {
        var item: BottomNavigationItemView? = null
        val menuView: BottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView

        for (i in 0 until menuView.childCount) {
            val currentItem = menuView.getChildAt(i) as BottomNavigationItemView
            if (currentItem.id == menuId) {
                item = currentItem
                break
            }
        }
        return item
    }

    /**
     * False both for an unknown id and for a tab that exists but is hidden or gone.
     */
    fun actionIsShownInBottomBar(menuId: Int): Boolean {
        val item = getMenuItem(menuId)
        return item != null && item.visibility == View.VISIBLE
    }

    fun getCurrentTabMenuId(): Int {
        return selectedItemId
    }

    /**
     * Ids come back in the menu view's child order, which is the order the tabs are laid out.
     */
    fun getTabIds(): List<Int> {
        val ids = mutableListOf<Int>()

        val menuView: BottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            ids.add(item.id)
        }
        return ids
    }

    fun selectTabByMenuId(menuId: Int) {
        val item = getMenuItem(menuId)
        if (item != null) {
            // Selects by simulating a tap on the item instead of setting selectedItemId, then also
            // sets the item's selected state; an unknown id does nothing.
            item.performClick()
            item.isSelected = true
        }
    }

}
