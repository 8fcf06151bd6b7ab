package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * An issue the reader holds on the device: its names, download state (a DownloadStatus ordinal)
 * and progress, and where the user stopped reading (lastReaderMode is a ReadMode value).
 */
@DatabaseTable(tableName = "issues")
class IssuesTable {
    @DatabaseField(id = true, columnName = "issue_id")
    var issueId: Int = 0

    @DatabaseField(columnName = "publication_id")
    var publicationId: Int = 0

    @DatabaseField(columnName = "owner_type")
    var ownerType: Int = 0

    @DatabaseField(columnName = "issue_name")
    var issueName: String? = null

    @DatabaseField(columnName = "publication_name")
    var publicationName: String? = null

    @DatabaseField(columnName = "cover_url")
    var coverUrl: String? = null

    @DatabaseField(columnName = "download_status")
    var downloadStatus: Int = 0

    @DatabaseField(columnName = "download_progress")
    var downloadProgress: Int = 0

    @DatabaseField(columnName = "full_downloaded")
    var isFullDownloaded: Boolean = false

    @DatabaseField(columnName = "file_size")
    var fileSize: Long = 0

    @DatabaseField(columnName = "last_item_read")
    var lastItemRead: Int = 0

    @DatabaseField(columnName = "last_reader_mode")
    var lastReaderMode: Int = 0

    @DatabaseField(columnName = "last_time_opened")
    var lastTimeOpened: Long = 0
}
