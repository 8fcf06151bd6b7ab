/*
 * Holds the product id of a free-trial disclaimer link; reading it before addProductId throws.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

public class DeepLinkFreeTrialDisclaimerArguments : DeepLinkArguments() {

    val productId: Long
        get() = arguments.get("productId") as Long

    fun addProductId(productId: Long) {
        arguments.put("productId", productId)
    }
}
