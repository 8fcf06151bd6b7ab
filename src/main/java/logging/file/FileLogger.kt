package logging.file

import android.app.Application
import logging.api.LoggerControl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * File logging to be able to save the logs.
 */
class FileLogger(private val application: Application, private val logId: Int): LoggerControl {

    /**
     * Whether logging is enabled or not
     */
    private var enabled = false

    /**
     * Generates the formatted message with given [entry].
     */
    private fun formatEntry(entry: String): String {
        // hh is a 12-hour clock, so 14:05:09 is written as 02:05:09.
        val format = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault())
        val now = format.format(Date())
        val messageFormat = "$now: #message\n"
        // Any entry containing one of these substrings is masked whole, leaving only the
        // timestamp.
        return if (setOf("bearer", "client_id", "client_secret").any { entry.contains(it, ignoreCase = true) }) {
            messageFormat.replace("#message", "*****")
        } else messageFormat.replace("#message", entry)
    }

    /**
     * Generates the file to save logs.
     */
    private fun logFile(): File {
        // getExternalFilesDir returns null when external storage is unavailable.
        val dir = application.getExternalFilesDir("logger")
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "$logId.log")
    }

    /**
     * Appends new entry to the file
     */
    private fun writeEntry(entry: String) {
        logFile().apply {
            appendText(formatEntry(entry))
            // Three extra newlines after an HTTP exchange's end line keep exchanges apart.
            if(entry.startsWith("<-- END HTTP")) appendText("\n\n\n")
        }
    }

    /**
     * @see [LoggerControl.isEnabled]
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * @see [LoggerControl.clearLogs]
     */
    override fun clearLogs() {
        application.getExternalFilesDir("logger")?.apply {
            // This deletes the whole logger directory, including files of every logId.
            if(exists()) deleteRecursively()
        }
    }

    /**
     * @see [LoggerControl.log]
     */
    override fun log(message: String) {
        if(isEnabled() && message.isNotBlank())writeEntry(message)
    }

    /**
     * @see [LoggerControl.setEnabled]
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
