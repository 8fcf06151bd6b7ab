package com.calnovo.sdk.presentation.reader.model

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * An image of a story for the gallery, with the local files it was saved to.
 */
@Parcelize
data class GalleryImage(
    val imageName: String,
    val imageUrl: String,
    val originalFullImagePath: String,
    val thumbImagePath: String
) : Parcelable
