/*
 * Screen that lists featured stories under a toolbar. onCreate sets the layout, configures the
 * toolbar, and then places a StoryListFragment in the fragment container.
 */
package com.calnovo.baseapplication.common.presentation.story.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.resources.ResourceIds
import app.navigation.replace
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.story.view.state.StoryListFragment
import com.calnovo.common.presentation.view.CalnovoToolbar

class FeaturedArticlesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_list)
        setupToolbar()
        // Runs only on first creation; on re-creation from saved state the restored fragment is kept.
        // The container gets a StoryListFragment with isForYouArticlesList false.
        if (savedInstanceState == null) {
            supportFragmentManager.replace(
                R.id.fragment_container,
                StoryListFragment.newInstance(isForYouArticlesList = false)
            )
        }
    }

    private fun setupToolbar() {
        // The toolbar is looked up inside toolbar_container, so the layout must nest the toolbar
        // view there.
        val toolbarContainer = findViewById<View>(ResourceIds.toolbar_container).findViewById<CalnovoToolbar>(R.id.toolbar)
        toolbarContainer.apply {
            bindActivity(this@FeaturedArticlesActivity)
            showBackButton(true)
            showTitle(true)
            // The title uses the explore_magazines string resource.
            setTitleText(getString(R.string.explore_magazines))
        }
    }

}
