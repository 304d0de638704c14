/*
 * Volatile so readers on other threads see the latest list; it starts as an empty list.
 */
package selection

/** Keeps the last selection delivered to it. */
class SelectionListener {
    @Volatile
    var selection: List<*> = emptyList<Any>()

    fun deliver(items: ArrayList<*>) {
        selection = items
    }
}
