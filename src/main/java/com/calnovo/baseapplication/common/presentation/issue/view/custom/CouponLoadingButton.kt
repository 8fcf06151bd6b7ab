/*
 * A compound view that inflates its own layout as its children and toggles between a loading state
 * (progress bar shown, shape drawable background) and an added state (icon shown, green color
 * background). Each mode call looks up its three children by id, so the inflated layout must
 * contain them or the calls fail on a null view. All three constructors run initialize, which
 * covers creation from code and from XML.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import com.audiencemedia.app2257.R

class CouponLoadingButton : ConstraintLayout {

    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.attrs = attrs
        this.defStyleAttr = defStyle
        initialize()
    }

    private fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.coupon_loading_button, this, true)
    }

    fun setCouponAddedMode() {
        val loadingProgress = findViewById<ProgressBar>(ResourceIds.loading_progress)
        loadingProgress.setGone()
        val addedIcon = findViewById<ImageView>(ResourceIds.coupon_added_icon)
        addedIcon.setVisible()
        val button = findViewById<Button>(ResourceIds.coupon_loading_button)
        // Replaces the drawable background with a color; setLoadingMode puts the shape drawable
        // back, so the states can be switched either way.
        button.setBackgroundResource(R.color.button_green)
    }

    fun setLoadingMode() {
        val loadingProgress = findViewById<ProgressBar>(ResourceIds.loading_progress)
        loadingProgress.setVisible()
        val addedIcon = findViewById<ImageView>(ResourceIds.coupon_added_icon)
        addedIcon.setGone()
        val button = findViewById<Button>(ResourceIds.coupon_loading_button)
        button.background = ContextCompat.getDrawable(context, R.drawable.coupon_loading_button_shape)
    }
}
