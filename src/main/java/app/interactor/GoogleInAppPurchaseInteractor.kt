package app.interactor

/**
 * Google Play in-app purchases of the store, bound in the issue screens' graph.
 */
interface GoogleInAppPurchaseInteractor
