/*
 * Stores publicationId as a Long, and the getter's Long cast fails if another numeric type is
 * stored under that key.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkSubscriptionArguments : DeepLinkArguments() {

    val publicationId: Long
        get() = arguments.get("publicationId") as Long

    fun addPublicationId(publicationId: Long) {
        arguments.put("publicationId", publicationId)
    }
}
