/*
 * add returns the builder for chaining; build copies, so later adds leave built lists unchanged.
 */
package collect

/** Collects items for a list that cannot change once built. */
class FrozenListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?) = apply { items.add(item) }

    fun build() = FrozenListResult(items.toList())
}
