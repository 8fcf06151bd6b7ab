package app.issue.presenter

/**
 * Class containing log TAG
 */
internal object MagazineProfileLogTag {
    /**
     * The tag follows the presenter's simple class name, so renaming the presenter changes it.
     */
    val TAG: String = MagazineProfilePresenter::class.java.simpleName
}
