/*
 * Pairs a numeric link type with arguments, which DeepLinkPresenter casts according to that type.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

data class DeepLinkResponse(val type: Int, val arguments: DeepLinkArguments)
