package com.calnovo.sdk.domain.model.external

import android.os.Parcel
import android.os.Parcelable

/**
 * Featured article information, carried as a parcelable.
 */
data class FeaturedArticleInformation(

        /**
         * Publication Id in which the featured article is set
         */
        val publicationId: Int,

        /**
         * Issue identification present in the feature article
         */
        val issueId: Int,

        /**
         * Story identification present in the feature article
         */
        val storyId: Int,

        /**
         * Issue name in which the story is present
         */
        val issueName: String,

        /**
         * Publication name in which the issue is present
         */
        val publicationName: String,

        /**
         * Resource url for the issue cover image.
         */
        val coverImage: String,

        /**
         * Article name in the publication
         */
        val articleName: String,

        /**
         * Resource url for the article thumbnail.
         */
        val articleThumbnail: String) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order. createFromParcel reads them back in that same
     * order, so any field added, removed or moved must change both places together.
     */
    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        dest.writeInt(publicationId)
        dest.writeInt(issueId)
        dest.writeInt(storyId)
        dest.writeString(issueName)
        dest.writeString(publicationName)
        dest.writeString(coverImage)
        dest.writeString(articleName)
        dest.writeString(articleThumbnail)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedArticleInformation> = object : Parcelable.Creator<FeaturedArticleInformation> {
            // Arguments are evaluated left to right, so the three ints come first and then the
            // five strings, matching the write sequence. Each !! throws if a null string comes
            // back.
            override fun createFromParcel(source: Parcel): FeaturedArticleInformation = FeaturedArticleInformation(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!)

            override fun newArray(size: Int): Array<FeaturedArticleInformation?> = arrayOfNulls(size)
        }
    }
}
