package callbacks

/** A media period as the analytics collector sees it. */
open class PermissionHandler
