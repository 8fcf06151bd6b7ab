package com.calnovo.sdk.domain.interactor

import android.graphics.Bitmap
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.util.PdfPageRenderer

/**
 * Draws an ad page from the file the download saved; an ad page not on the device is a
 * ContentError.
 */
class StoryAdViewInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val userRepository: UserRepository
) : StoryAdViewInteractor {

    override fun getAdPage(publicationId: Int, issueId: Int, page: Int, width: Int): Bitmap {
        val file = fileSystemRepository.getAdPageFile(publicationId, issueId, page)
        if (!file.isFile) {
            throw CalnovoErrorType.ContentError("Ad page $page not downloaded")
        }
        return PdfPageRenderer.render(file, width)
    }
}
