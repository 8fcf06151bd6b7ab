package app.interactor

/**
 * restorePurchases takes the Long device id that getDeviceId returns for an account, and answers the products the
 * backend restored.
 */
interface DeviceAndPurchaseInteractor {
  suspend fun getDeviceId(accountId: String): Long
  suspend fun restorePurchases(deviceId: Long): List<Any>
}
