package com.calnovo.sdk.domain.model.external

import java.io.Serializable

/**
 * A bookmarked story of an issue.
 */
class StoryBookmark : Serializable {
    var bookmarkId: Int = 0
    var publicationId: Int = 0
    var issueId: Int = 0
    var storyId: Int = 0
    var storyTitle: String? = null
    var storyThumbnail: String? = null
    var publicationName: String? = null
    var issueName: String? = null
    var issueCover: String? = null
    var updatedAt: String? = null
    var publishDate: String? = null
    var isDeleted: Boolean = false
    private var ownerId: Long = 0
    private var fingerprint: String? = null

    fun getOwnerId(): Long = ownerId
    fun setOwnerId(ownerId: Long) {
        this.ownerId = ownerId
    }

    fun getFingerprint(): String? = fingerprint
    fun setFingerprint(fingerprint: String?) {
        this.fingerprint = fingerprint
    }
}
