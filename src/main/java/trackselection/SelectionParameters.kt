package trackselection

/** Constraints for track selection. */
class SelectionParameters
