package app.interactor

/**
 * restorePurchases takes the Long device id that getDeviceId returns for an account.
 */
interface DeviceAndPurchaseInteractor {
  suspend fun getDeviceId(accountId: String): Long
  suspend fun restorePurchases(deviceId: Long)
}
