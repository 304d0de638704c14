// Stand-in for the Sentry SDK's file-backed object queue: entries go through the converter into the queue file.
package io.sentry.cache.tape

import java.io.ByteArrayOutputStream

class e_2(private val queue: j_2, private val converter: f_2) : g {
    override fun add(element: Comparable<*>) {
        val bytes = ByteArrayOutputStream()
        converter.c(element, bytes)
        queue.add(bytes.toByteArray())
    }

    override fun asList(): List<Any?> = queue.records().map { converter.o(it) }
}
