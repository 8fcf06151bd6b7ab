package app.navigation.util

/**
 * String helpers used by the navigator and a few screens.
 */
object StringUtils2 {

    /**
     * True for null and for the empty string; blank text with spaces counts as a value.
     */
    @JvmStatic
    fun isEmptyOrNull(value: String?): Boolean = value == null || value.isEmpty()

    /**
     * The resources hold these ids in an encoded form. This build decodes nothing: the value is
     * handed on exactly as stored, and the stand-in SDK it goes to does not need it in plain text.
     */
    @JvmStatic
    fun decrypt(value: String): String = value
}
