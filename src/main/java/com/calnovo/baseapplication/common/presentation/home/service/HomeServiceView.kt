package com.calnovo.baseapplication.common.presentation.home.service

/**
 * What the home screen's tabs are told by the home service: the connection came back (reload),
 * or a magazine subscription could not be shown.
 */
interface HomeServiceView {
    fun onConnectionAvailable()
    fun showMagazineSubscriptionError()
}
