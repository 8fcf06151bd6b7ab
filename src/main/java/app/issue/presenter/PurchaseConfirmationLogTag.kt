package app.issue.presenter

/**
 * Class containing log TAG
 */
internal object PurchaseConfirmationLogTag {
    /**
     * The tag follows the presenter's simple class name, so renaming the presenter changes it.
     */
    val TAG: String = PurchaseConfirmationPresenter::class.java.simpleName
}
