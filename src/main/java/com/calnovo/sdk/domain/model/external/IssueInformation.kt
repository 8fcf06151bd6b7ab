package com.calnovo.sdk.domain.model.external

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * An issue the reader holds on the device. ownerType 0 marks an issue of the signed-in user; other
 * values mark issues of a guest or of a third-party (Gigya) account. lastItemRead is the page (in
 * PDF mode) or the story (in text mode) the reader opens at.
 */
@Parcelize
data class IssueInformation(
    val issueId: Int = 0,
    val publicationId: Int = 0,
    val ownerType: Int = 0,
    val issueName: String? = null,
    val publicationName: String? = null,
    val coverUrl: String? = null,
    val downloadStatus: Int = 0,
    val downloadProgress: Int = 0,
    val isFullDownloaded: Boolean = false,
    val fileSize: Long = 0,
    var lastItemRead: Int = 0,
    var lastReaderMode: ReadMode = ReadMode.PDF,
    var lastTimeOpened: Long = 0
) : Serializable, Parcelable
