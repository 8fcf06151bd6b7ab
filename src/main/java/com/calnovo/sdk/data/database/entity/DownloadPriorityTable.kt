package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * An issue waiting in the download queue. The queue is worked highest priority first; mode (0 PDF
 * pages, 1 text stories) and page say which of the issue's files come first.
 */
@DatabaseTable(tableName = "download_priority")
class DownloadPriorityTable {
    @DatabaseField(id = true, columnName = "issue_id")
    var issueId: Int = 0

    @DatabaseField(columnName = "publication_id")
    var publicationId: Int = 0

    @DatabaseField(columnName = "priority")
    var priority: Int = 0

    @DatabaseField(columnName = "mode")
    var mode: Int = 0

    @DatabaseField(columnName = "page")
    var page: Int = 0
}
