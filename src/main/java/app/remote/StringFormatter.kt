/*
 * Maps a reference string to a formatted string through one method.
 */
package app.remote

interface StringFormatter {
    fun format(reference:String): String
}
