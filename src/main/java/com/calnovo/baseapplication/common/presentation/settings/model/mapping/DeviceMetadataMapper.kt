/*
 * Turns a device's metadata into two text forms for contact-us: a URL query string and plain email
 * lines. Both are built from one shared ordered list of key/value pairs, so the two outputs carry
 * the same fields in the same order.
 */
package com.calnovo.baseapplication.common.presentation.settings.model.mapping

import app.device.DeviceMetadata
import java.net.URLEncoder

/**
 * Writes the device metadata for the contact-us page (as URL query parameters) and for the
 * contact-us email (as lines of text).
 */
class DeviceMetadataMapper {

    private fun DeviceMetadata.entries(): List<Pair<String, String>> = listOf(
        "platform" to platform,
        "device_model" to deviceModel,
        "android_version" to androidVersion,
        "app_version" to appVersion,
        "core_version" to coreVersion,
        "battery_level" to batteryLevel,
        "total_space" to totalSpace,
        "free_space" to freeSpace,
        "network_type" to networkType,
        "user_id" to userId,
        "email" to email,
        "country_code" to countryCode,
        "language" to language
    )

    /**
     * Keys are written as they are and only values are form-encoded as UTF-8, so the value "a b&c"
     * becomes "a+b%26c", giving for example platform=a+b%26c&device_model=x.
     */
    fun mapDeviceMetadataToQueryParams(deviceMetadata: DeviceMetadata): String =
        deviceMetadata.entries().joinToString("&") { (key, value) ->
            "$key=${URLEncoder.encode(value, "UTF-8")}"
        }

    /**
     * Values are not escaped here; the "\n\n" prefix puts two line breaks before the first pair,
     * e.g. "\n\nplatform: x\ndevice_model: y".
     */
    fun mapDeviceMetadataToEmailContent(deviceMetadata: DeviceMetadata): String =
        deviceMetadata.entries().joinToString("\n", prefix = "\n\n") { (key, value) -> "$key: $value" }
}
