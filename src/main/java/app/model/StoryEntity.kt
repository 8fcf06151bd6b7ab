package app.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A featured story card: the story and the issue and publication it belongs to.
 */
@Parcelize
data class StoryEntity(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val section: String,
    val publication: String,
    val issue: String,
    val thumbnail: String
) : Parcelable
