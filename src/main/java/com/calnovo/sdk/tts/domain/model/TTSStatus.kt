package com.calnovo.sdk.tts.domain.model

/**
 * Where the spoken audio of one piece of text stands.
 */
enum class TTSStatus {
    Pending,
    Generating,
    Completed,
    Errored
}
