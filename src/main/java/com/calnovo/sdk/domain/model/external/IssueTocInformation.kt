/*
 * Carries one table-of-contents entry (a story with its excerpt, author, images, issue and
 * publication) across Android parcels. The fields go into the parcel in one fixed order, and the
 * companion's CREATOR reads them back in that same order to rebuild an equal instance.
 */
package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

data class IssueTocInformation(
    val id: Int,
    val name: String,
    val excerpt: String,
    val author: String,
    val imageLandscape: String,
    val imagePortrait: String,
    val issueId: Int,
    val issueName: String,
    val publicationId: Int,
    val publicationName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Order here is the wire format: ints and strings sit at fixed positions, so reordering a line
     * breaks createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(excerpt)
        dest.writeString(author)
        dest.writeString(imageLandscape)
        dest.writeString(imagePortrait)
        dest.writeInt(issueId)
        dest.writeString(issueName)
        dest.writeInt(publicationId)
        dest.writeString(publicationName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueTocInformation> = object : Parcelable.Creator<IssueTocInformation> {
            // Each readString result is asserted non-null, so a parcel holding a null string
            // throws while it is being read.
            override fun createFromParcel(source: Parcel): IssueTocInformation = IssueTocInformation(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<IssueTocInformation?> = arrayOfNulls(size)
        }
    }
}
