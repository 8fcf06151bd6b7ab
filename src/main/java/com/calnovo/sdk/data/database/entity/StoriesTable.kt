/*
 * Maps one row of the stories table, which DatabaseRepositoryImpl fills from a table of contents
 * and reads back as TocStory values.
 */
package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * One story of a downloaded issue's table of contents, at its position in it.
 */
@DatabaseTable(tableName = "stories")
class StoriesTable {
    /**
     * Generated key, so one storyId may have rows under several issues.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    @DatabaseField(columnName = "issue_id")
    var issueId: Int = 0

    /**
     * Zero-based index in the saved list; reads sort on it to keep the order.
     */
    @DatabaseField(columnName = "position")
    var position: Int = 0

    @DatabaseField(columnName = "story_id")
    var storyId: Int = 0

    @DatabaseField(columnName = "title")
    var title: String = ""

    @DatabaseField(columnName = "section")
    var section: String = ""

    /**
     * Nullable, unlike the other story columns.
     */
    @DatabaseField(columnName = "first_page")
    var firstPage: Int? = null

    @DatabaseField(columnName = "page_range")
    var pageRange: String = ""

    @DatabaseField(columnName = "thumbnail")
    var thumbnail: String = ""
}
