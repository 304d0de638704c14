/*
 * Example: "a.b.c" with '.' gives "c", "abc." gives "", and "abc" gives missing.
 */
package text

object Strings {
    /** The part after the last delimiter, or missing when there is none. */
    fun substringAfterLast(value: String, delimiter: Char, missing: String): String {
        val index = value.lastIndexOf(delimiter)
        return if (index == -1) missing else value.substring(index + 1)
    }
}
