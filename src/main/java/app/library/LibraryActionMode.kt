package app.library

import android.os.Parcel
import android.os.Parcelable

/**
 * Which part of the library a multi-selection acts on. Entitlements and Downloads are the names
 * the library screens use for Magazine and Downloaded. Screens hand it on in intents and fragment
 * arguments as a Parcelable (by name).
 */
enum class LibraryActionMode : Parcelable {
    Magazine,
    Downloaded,
    Archived,
    Bookmarks;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val Entitlements = Magazine

        @JvmField
        val Downloads = Downloaded

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryActionMode> = object : Parcelable.Creator<LibraryActionMode> {
            override fun createFromParcel(source: Parcel): LibraryActionMode = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<LibraryActionMode?> = arrayOfNulls(size)
        }
    }
}
