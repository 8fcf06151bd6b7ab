/*
 * Describes a story's position in a table of contents and parcels it field by field. The nullable
 * first page is encoded as a presence flag plus an optional value, and CREATOR mirrors that layout
 * exactly.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class TocStory(
    val storyId: Int,
    val title: String,
    val section: String,
    val firstPage: Int?,
    val pageRange: String,
    val thumbnail: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storyId)
        dest.writeString(title)
        dest.writeString(section)
        // Presence flag, followed by the value when present
        if (firstPage != null) {
            dest.writeInt(1)
            dest.writeInt(firstPage)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(pageRange)
        dest.writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TocStory> = object : Parcelable.Creator<TocStory> {
            override fun createFromParcel(source: Parcel): TocStory = TocStory(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<TocStory?> = arrayOfNulls(size)
        }
    }
}
