package app.dispatch

object RequestCodes {
    /** Request code of the sign-in hub's own sign-in request. */
    const val REQUEST_CODE = 40962
}
