/*
 * Shows a single issue cover with the publication name as the toolbar title. Both values come from
 * intent extras and are read lazily. onCreate sets the layout and toolbar, then loads the cover
 * image.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.ImageView
import app.resources.ResourceIds
import app.ui.extensions.ImageLoader
import app.ui.extensions.toUri
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

class IssueCoverActivity : BaseActivity() {

    private lateinit var toolbar: CalnovoToolbar

    /**
     * This is first read in setToolbar; !! throws NullPointerException if the extra or the extras
     * bundle is missing.
     */
    private val publicationName: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_PUBLICATION_NAME")!!
    }

    private val issueCoverImage: String by lazy {
        intent?.extras?.getString("COVER_EXTRA_ISSUE_COVER_IMAGE")!!
    }

    private fun getViews() {
        setContentView(R.layout.activity_issue_cover)
        // The toolbar is looked up in this layout, so it can only be set up after setContentView.
        setToolbar()
    }

    private fun setData() {
        // The image string is converted to a Uri for ImageLoader; if the image view is absent,
        // nothing is loaded.
        findViewById<ImageView>(ResourceIds.cover_imageview)?.run { ImageLoader.load(this, issueCoverImage.toUri()) }
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.run {
            // The toolbar must be attached to this activity before the back button and title are
            // configured.
            attachToActivity(this@IssueCoverActivity)
            setBackButtonEnabled(true)
            setTitleVisible(true)
            setToolbarTitle(publicationName)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setData()
    }
}
