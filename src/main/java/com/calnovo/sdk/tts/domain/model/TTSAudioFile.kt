/*
 * Describes one synthesized utterance stored as an mp3 named after its key, with position, path
 * and duration derived lazily from the key and the file.
 */
package com.calnovo.sdk.tts.domain.model

import android.media.MediaMetadataRetriever
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.File

@Parcelize
data class TTSAudioFile(
        val utteranceKey: String,
        private val outputDir: File,
        val text: String,
        var status: TTSStatus = TTSStatus.Pending
): Parcelable {

    val position: Int by lazy {
        // The key must end in "_<number>". For "intro_3" the position is 3; otherwise toInt
        // throws.
        return@lazy utteranceKey.split("_").last().toInt()
    }

    val file: File by lazy {
        return@lazy File(outputDir, "$utteranceKey.mp3")
    }

    val duration: Double by lazy {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(file.absolutePath)
            val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The value is in milliseconds. The file must already exist and be readable when this
            // is first accessed.
            val durationMillis = java.lang.Double.parseDouble(durationStr)
            return@lazy durationMillis
        } finally {
            mediaMetadataRetriever.release()
        }
    }
}
