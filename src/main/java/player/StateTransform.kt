/*
 * Computes a replacement from the current value, which state updates then store.
 */
package player

fun interface StateTransform {
    fun apply(value: Any?): Any?
}
