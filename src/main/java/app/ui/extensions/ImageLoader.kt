package app.ui.extensions

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Loads images into views through Glide. An empty uri clears the view instead.
 */
object ImageLoader {

    /**
     * placeHolder is a transformation applied to the loaded image (for example rounded corners).
     */
    @JvmStatic
    @JvmOverloads
    fun load(image: ImageView, uri: Uri, placeHolder: BitmapTransformation? = null) {
        image.loadImage(uri, placeHolder)
    }

    @JvmStatic
    fun loadImage(image: ImageView, uri: Uri) {
        image.loadImage(uri)
    }
}

fun ImageView.loadImage(uri: Uri, transformation: BitmapTransformation? = null) {
    if (uri == Uri.EMPTY) {
        Glide.with(this).clear(this)
        return
    }
    val request = Glide.with(this).load(uri)
    if (transformation != null) {
        request.transform(transformation).into(this)
    } else {
        request.into(this)
    }
}

/**
 * Same as [loadImage]; the reader's views call it by this name.
 */
fun ImageView.load(uri: Uri, transformation: BitmapTransformation? = null) = loadImage(uri, transformation)
