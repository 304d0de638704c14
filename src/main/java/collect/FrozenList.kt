/*
 * Entry point that gives a fresh builder for an unchangeable list.
 */
package collect

object FrozenList {
    fun builder() = FrozenListBuilder()
}
