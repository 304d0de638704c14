// Stand-in for the Sentry SDK's lazy value supplier.
package io.sentry.util

fun interface f_2 {
    fun h(): Any?
}
