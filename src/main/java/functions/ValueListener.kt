/*
 * One-method listener for a single value, which may be null.
 */
package functions

fun interface ValueListener {
    fun onValue(o: Any?)
}
