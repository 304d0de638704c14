/*
 * Single-method View predicate, usable as a Kotlin lambda.
 */
package views

import android.view.View

fun interface ViewMatcher {
    fun matches(view: View): Boolean
}
