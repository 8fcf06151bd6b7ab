/*
 * Shows an external article in the web view screen with a share menu item. The author name comes
 * from launch extras on first creation or from saved state on recreation, and is saved back under
 * the same key. Tapping share builds a ShareArticleData from the title, URL and author and passes
 * it to the share listener in the SDK preferences; with no listener set, the safe call does
 * nothing.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.model.ShareArticleData

class ExternalArticleActivity : WebViewActivity() {

    private var showMenuShare: Boolean = true
    private var authorName = ""

    /**
     * The author is read before delegating to the superclass. On restore the !! holds because
     * onSaveInstanceState always writes a non-null string under EXTRA_AUTHOR.
     */
    override fun checkRestoringState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            if (intent.extras != null && intent.extras.containsKey(EXTRA_AUTHOR)) {
                authorName = intent.extras?.getString(EXTRA_AUTHOR).orEmpty()
            }
        } else {
            authorName = savedInstanceState.getString(EXTRA_AUTHOR)!!
        }
        super.checkRestoringState(savedInstanceState)
    }

    /**
     * Uses the same key as the launch extras so restore can read either source. WebViewActivity
     * saves the title, URL and page history.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_AUTHOR, authorName)
    }

    /**
     * Inflates its own menu without calling the superclass, so only this menu's items appear, with
     * share shown according to showMenuShare.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.zsdk_webview_reader, menu)
        menu?.findItem(R.id.item_menu_share)?.isVisible = showMenuShare
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.item_menu_share -> {
                onClickMenuShare()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onClickMenuShare() {
        val shareData = ShareArticleData(title, "", "", 0, 0, 0, "", authorName, url)
        CalnovoPro.sdk().preferences.shareActionListener?.onShareArticleClick(this, shareData)
    }

}
