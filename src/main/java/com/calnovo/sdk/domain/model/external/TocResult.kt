/*
 * Pairs a TocStory with its text content so both can pass through one parcel; the story's fields
 * come first, then the content string.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class TocResult(
    val tocStory: TocStory,
    val content: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The story writes its fields inline, with no marker before them, so createFromParcel must
        // read them first.
        tocStory.writeToParcel(dest, 0)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TocResult> = object : Parcelable.Creator<TocResult> {
            override fun createFromParcel(source: Parcel): TocResult = TocResult(
                TocStory.CREATOR.createFromParcel(source),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<TocResult?> = arrayOfNulls(size)
        }
    }
}
