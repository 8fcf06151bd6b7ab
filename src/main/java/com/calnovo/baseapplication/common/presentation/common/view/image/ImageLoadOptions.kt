package com.calnovo.baseapplication.common.presentation.common.view.image

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.widget.ImageView
import app.ui.extensions.loadImage

/**
 * How an image is shown once loaded: grayscale marks content the user can no longer open (an
 * expired checkout).
 */
class ImageLoadOptions(val grayscale: Boolean = true)

fun ImageView.loadImage(uri: Uri, options: ImageLoadOptions) {
    loadImage(uri)
    colorFilter = if (options.grayscale) {
        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    } else {
        null
    }
}
