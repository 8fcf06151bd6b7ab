package com.calnovo.common.presentation.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.calnovo.sdk.R

/**
 * The app's toolbar: a back button (toolbar_action_back) that sends back to the activity it is
 * attached to, and a title (toolbar_title) that can be shown or hidden. In search mode the back
 * button makes room for the search field (top_searchview), which shows only then.
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    private var activity: Activity? = null
    private var backButtonVisible = false
    private var searchMode = false
    private var hiddenLogo: Drawable? = null
    private var hiddenNavigationIcon: Drawable? = null

    private var changeIconColors = false

    private val backButton: ImageButton = ImageButton(context, null, android.R.attr.borderlessButtonStyle).apply {
        id = R.id.toolbar_action_back
        setImageResource(R.drawable.abc_ic_ab_back_material)
        contentDescription = context.getString(R.string.abc_action_bar_up_description)
        visibility = View.GONE
        setOnClickListener { activity?.onBackPressed() }
    }

    private val titleView: TextView = TextView(context).apply {
        id = R.id.toolbar_title
        setSingleLine()
        textSize = 20f
        visibility = View.GONE
    }

    private val searchView: SearchView = SearchView(context).apply {
        id = R.id.top_searchview
        visibility = View.GONE
    }

    init {
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    /**
     * The back button sends back to this activity.
     */
    fun setupWithActivity(activity: Activity) {
        this.activity = activity
    }

    fun setActivity(activity: Activity) = setupWithActivity(activity)

    fun bindActivity(activity: Activity) = setupWithActivity(activity)

    fun setRootView(activity: Activity) = setupWithActivity(activity)

    fun attachToActivity(activity: Activity) = setupWithActivity(activity)

    /**
     * The activity that is told of back presses from this toolbar.
     */
    fun setNavigationListener(activity: Activity) = setupWithActivity(activity)

    fun setBackButtonVisible(visible: Boolean) {
        backButtonVisible = visible
        refreshBackButton()
    }

    fun setBackEnabled(enabled: Boolean) = setBackButtonVisible(enabled)

    fun showBackButton(show: Boolean) = setBackButtonVisible(show)

    fun setBackButtonEnabled(enabled: Boolean) = setBackButtonVisible(enabled)

    fun setHomeAsUpEnabled(enabled: Boolean) = setBackButtonVisible(enabled)

    fun setDisplayHomeAsUpEnabled(enabled: Boolean) = setBackButtonVisible(enabled)

    fun setHomeButtonEnabled(enabled: Boolean) {
        backButton.isEnabled = enabled
    }

    /**
     * Shows or hides the toolbar's own navigation icon (set with setNavigationIcon), a picture such
     * as the home screen's logo.
     */
    fun setNavigationIconVisible(visible: Boolean) {
        if (!visible) {
            if (navigationIcon != null) hiddenNavigationIcon = navigationIcon
            navigationIcon = null
        } else if (hiddenNavigationIcon != null) {
            navigationIcon = hiddenNavigationIcon
            hiddenNavigationIcon = null
        }
    }

    /**
     * The navigation icon becomes a close button with this picture.
     */
    fun setCloseIcon(@DrawableRes resId: Int) {
        setNavigationIcon(resId)
        applyIconColors()
    }

    /**
     * With true, the navigation icon and the back button take the title's text color.
     */
    fun setChangeIconColors(change: Boolean) {
        changeIconColors = change
        applyIconColors()
    }

    private fun applyIconColors() {
        val tint = if (changeIconColors) ColorStateList.valueOf(titleView.currentTextColor) else null
        navigationIcon?.let { DrawableCompat.setTintList(DrawableCompat.wrap(it.mutate()), tint) }
        ImageViewCompat.setImageTintList(backButton, tint)
    }

    /**
     * Hides the toolbar's logo (setLogo); false shows it again.
     */
    fun hideLogo(hide: Boolean) {
        if (hide) {
            if (logo != null) hiddenLogo = logo
            logo = null
        } else if (hiddenLogo != null) {
            logo = hiddenLogo
            hiddenLogo = null
        }
    }

    fun setSearchMode(searchMode: Boolean) {
        this.searchMode = searchMode
        searchView.visibility = if (searchMode) View.VISIBLE else View.GONE
        refreshBackButton()
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    fun setToolbarTitle(title: String?) {
        setTitleText(title)
        setTitleVisible(true)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }

    override fun getTitle(): CharSequence? = titleView.text

    fun setTitleVisible(visible: Boolean) {
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleEnabled(enabled: Boolean) = setTitleVisible(enabled)

    fun showTitle(show: Boolean) = setTitleVisible(show)

    private fun refreshBackButton() {
        backButton.visibility = if (backButtonVisible && !searchMode) View.VISIBLE else View.GONE
    }
}
