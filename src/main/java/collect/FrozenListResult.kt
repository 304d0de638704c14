package collect

/** A list that cannot change. */
class FrozenListResult(items: List<Any?>) : List<Any?> by items
