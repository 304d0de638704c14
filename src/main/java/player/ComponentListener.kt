package player

/** The player's listener for its renderers' events. */
class ComponentListener(val player: Player)
