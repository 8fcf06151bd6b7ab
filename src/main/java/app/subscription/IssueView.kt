package app.subscription

import android.os.Parcel
import android.os.Parcelable

/**
 * An issue as the lists, cards and the magazine profile show it. Screens that only know the ids
 * pass null for the names and the cover.
 */
data class IssueView(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String?,
    val coverImage: String?,
    val publicationName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(issueId)
        parcel.writeInt(publicationId)
        parcel.writeString(issueName)
        parcel.writeString(coverImage)
        parcel.writeString(publicationName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IssueView> {
        override fun createFromParcel(parcel: Parcel): IssueView = IssueView(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<IssueView?> = arrayOfNulls(size)
    }
}
