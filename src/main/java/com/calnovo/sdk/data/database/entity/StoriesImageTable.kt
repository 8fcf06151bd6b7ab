/*
 * Maps one row of stories_images, linking one image URL to a story of an issue.
 */
package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * An image of a downloaded story.
 */
@DatabaseTable(tableName = "stories_images")
data class StoriesImageTable(
    @DatabaseField(columnName = "issue_id")
    var issueId: Int = 0,
    @DatabaseField(columnName = "story_id")
    var storyId: Int = 0,
    @DatabaseField(columnName = "image_url")
    var imageUrl: String = ""
) {
    /**
     * Declared outside the constructor, so data-class equality ignores it; saveStoryImages relies
     * on that to find duplicates.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0
}
