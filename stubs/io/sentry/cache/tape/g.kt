// Stand-in for the Sentry SDK's object queue.
package io.sentry.cache.tape

interface g {
    fun add(element: Comparable<*>)

    fun asList(): List<Any?>
}
