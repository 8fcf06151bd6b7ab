/*
 * ORMLite entity for one row of the story_bookmarks table, one bookmarked story of an issue, with
 * every property a column. Unlike PdfBookmark, its owner id and fingerprint are private and
 * reached only through the explicit get and set methods.
 */
package com.calnovo.sdk.domain.model.external

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * A bookmarked story of an issue, kept in the reader's database.
 */
@DatabaseTable(tableName = "story_bookmarks")
class StoryBookmark : Serializable {
    /**
     * The database assigns the id on insert; allowGeneratedIdInsert also accepts a row inserted
     * with an id already set.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    var bookmarkId: Int = 0
    @DatabaseField
    var publicationId: Int = 0
    @DatabaseField
    var issueId: Int = 0
    @DatabaseField
    var storyId: Int = 0
    @DatabaseField
    var storyTitle: String? = null
    @DatabaseField
    var storyThumbnail: String? = null
    @DatabaseField
    var publicationName: String? = null
    @DatabaseField
    var issueName: String? = null
    @DatabaseField
    var issueCover: String? = null
    @DatabaseField
    var updatedAt: String? = null
    @DatabaseField
    var publishDate: String? = null
    @DatabaseField
    var isDeleted: Boolean = false
    /**
     * ORMLite maps this private field directly, so it is stored and loaded whatever the accessors
     * below do.
     */
    @DatabaseField
    private var ownerId: Long = 0
    @DatabaseField
    private var fingerprint: String? = null

    /**
     * Plain accessors with no checks: any value, including 0 or a null fingerprint, is kept as
     * given.
     */
    fun getOwnerId(): Long = ownerId
    fun setOwnerId(ownerId: Long) {
        this.ownerId = ownerId
    }

    fun getFingerprint(): String? = fingerprint
    fun setFingerprint(fingerprint: String?) {
        this.fingerprint = fingerprint
    }
}
