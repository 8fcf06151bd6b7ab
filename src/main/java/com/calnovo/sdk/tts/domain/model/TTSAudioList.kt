/*
 * Holds the ordered audio files of a text, with lookups, neighbour navigation and durations in
 * milliseconds. Each duration is read from the file's metadata on first access.
 */
package com.calnovo.sdk.tts.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TTSAudioList(
    val list: MutableList<TTSAudioFile> = mutableListOf()
): Parcelable {

    val containsErrors: Boolean
        get() = list.isNotEmpty() && list.any { it.status == TTSStatus.Errored }

    val duration: Double
        get() = list.sumByDouble { it.duration }

    fun add(file: TTSAudioFile) {
        list.add(file)
    }
    fun add(index: Int, file: TTSAudioFile) = list.add(index, file)

    fun get(i: Int): TTSAudioFile = list[i]

    fun clear() = list.clear()

    fun get(utteranceKey: String): TTSAudioFile? = list.find { it.utteranceKey == utteranceKey }

    /**
     * Sums the files before the key. With 1000, 2000 and 1500 ms files and the third key, the
     * result is 3000; an unknown key sums them all.
     */
    fun durationUntil(utteranceKey: String): Double {
        var duration = 0.0
        for (i in list.indices) {
            if (list[i].utteranceKey == utteranceKey) break
            duration += list[i].duration
        }
        return duration
    }

    fun fileAfter(file: TTSAudioFile?): TTSAudioFile? =
            if (file == null) {
                list.firstOrNull()
            } else {
                // indexOf uses data-class equality. An unknown file gives -1, so the first file is
                // returned.
                list.getOrNull(list.indexOf(file) + 1)
            }

    fun fileBefore(file: TTSAudioFile?): TTSAudioFile? =
            if (file == null) {
                list.firstOrNull()
            } else {
                val index = list.indexOf(file)
                // At the first file the index stays 0, so the same file is returned rather than
                // null.
                list.getOrNull(if (index > 0) index - 1 else index)
            }

    /**
     * An empty list counts as complete.
     */
    fun isComplete(): Boolean = list.isEmpty() || list.all { it.status == TTSStatus.Completed }
}
