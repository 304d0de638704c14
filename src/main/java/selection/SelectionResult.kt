package selection

/** Where a finished selection goes. */
class SelectionResult(val listener: SelectionListener)
