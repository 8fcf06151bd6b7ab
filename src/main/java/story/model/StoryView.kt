/*
 * Holds a story's display data and implements Parcelable by hand, so it can be passed through
 * Android parcels. writeToParcel and createFromParcel must keep exactly the same field order,
 * including the int flag written before the optional related issue. Adding or reordering a field
 * means changing both methods.
 */
package story.model

import android.os.Parcel
import android.os.Parcelable
import app.subscription.IssueView

data class StoryView(
    val id: Int,
    val title: String,
    val subtitle: String = "",
    val thumbnail: String,
    val relatedIssue: IssueView?,
    val storyUrl: String = "",
    val author: String = "",
    val category: String = "",
    val modified: Long = 0L
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(thumbnail)
        // Presence flag before the optional related issue
        relatedIssue?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(storyUrl)
        parcel.writeString(author)
        parcel.writeString(category)
        parcel.writeLong(modified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryView> {
        override fun createFromParcel(parcel: Parcel): StoryView {
            return StoryView(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) IssueView.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the platform fills in when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<StoryView?> {
            return arrayOfNulls(size)
        }
    }
}
