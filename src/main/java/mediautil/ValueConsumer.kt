/*
 * Single-method callback for one nullable value, usable as a Kotlin lambda.
 */
package mediautil

fun interface ValueConsumer {
    fun accept(o: Any?)
}
