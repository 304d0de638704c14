/*
 * Single-method factory building a FrozenListResult from an index, a group and an int array.
 */
package trackselection

import collect.FrozenListResult
import media.TrackGroupInfo

fun interface TrackInfoFactory {
    fun create(i: Int, group: TrackGroupInfo, support: IntArray): FrozenListResult
}
