/*
 * Kotlin == compares here: null matches only null, and otherwise first.equals(second) decides.
 */
package intrinsics

object Checks {
    fun areEqual(first: Any?, second: Any?) = first == second
}
