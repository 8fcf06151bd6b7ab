/*
 * Creates and opens the reader's SQLite database through ORMLite, with one table for each entity
 * class listed in TABLES.
 */
package com.calnovo.sdk.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.calnovo.sdk.data.database.entity.DownloadPriorityTable
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.StoriesImageTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The reader's own database: the issues on the device, their stories and images, the download
 * queue and the bookmarks.
 */
class ReaderDatabaseHelper(context: Context) :
    OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        // Because creation is skipped for tables that already exist, running this again leaves
        // existing rows in place.
        TABLES.forEach { TableUtils.createTableIfNotExists(connectionSource, it) }
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        // An upgrade only adds tables that are still missing; existing tables keep their columns
        // and rows unchanged.
        onCreate(database, connectionSource)
    }

    companion object {
        const val DATABASE_NAME = "calnovo_reader.db"
        private const val DATABASE_VERSION = 1

        /**
         * DatabaseRepositoryImpl.deleteAll clears exactly these classes, so an entity is created
         * and cleared only if it is listed here.
         */
        val TABLES: List<Class<*>> = listOf(IssuesTable::class.java, StoriesTable::class.java,
            StoriesImageTable::class.java, DownloadPriorityTable::class.java, PdfBookmark::class.java,
            StoryBookmark::class.java)
    }
}
