// Stand-in for the Sentry SDK's span-finished callback.
package io.sentry

fun interface z3_2 {
    fun f(span: w3_2)
}
