/*
 * Closed set of error kinds, each a singleton object, so a when over ErrorType can be exhaustive
 * without an else branch.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

sealed class ErrorType {
    object PurchaseError : ErrorType()
    object NotFoundError : ErrorType()
    object ValidationError : ErrorType()
    object MagazineSubscriptionError : ErrorType()
    object TrialError : ErrorType()
    object VoucherError : ErrorType()
    object PaymentError : ErrorType()
    object UnexpectedError : ErrorType()
    object NetworkError : ErrorType()
}
