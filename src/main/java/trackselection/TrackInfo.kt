package trackselection

import media.TrackGroupInfo

/** One track of a group, as a renderer supports it under the selection parameters. */
class TrackInfo(val rendererIndex: Int, val group: TrackGroupInfo, val trackIndex: Int, val parameters: SelectionParameters, val support: Int)
