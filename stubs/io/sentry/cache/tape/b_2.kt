// Stand-in for the Sentry SDK's in-memory object queue.
package io.sentry.cache.tape

import java.util.concurrent.ConcurrentLinkedQueue

class b_2 : g {
    private val elements = ConcurrentLinkedQueue<Comparable<*>>()

    override fun add(element: Comparable<*>) {
        elements.add(element)
    }

    override fun asList(): List<Any?> = elements.toList()
}
