package app.device

/**
 * What support (Zendesk, the contact-us page or email) is told about the app, the device and the
 * user. Every value is text as support shows it.
 */
data class DeviceMetadata(
    val appName: String = "",
    val platform: String = "",
    val deviceModel: String = "",
    val androidVersion: String = "",
    val appVersion: String = "",
    val coreVersion: String = "",
    val batteryLevel: String = "",
    val totalSpace: String = "",
    val freeSpace: String = "",
    val networkType: String = "",
    val userId: String = "",
    val email: String = "",
    val countryCode: String = "",
    val language: String = "",
    val publisherId: String = "",
    val publicationId: String = "",
    val publisherName: String = "",
    val authOptions: List<String> = emptyList()
)
