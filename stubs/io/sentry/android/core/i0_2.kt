// Stand-in for the Sentry SDK's app state: p tells whether the app is in the background.
package io.sentry.android.core

class i0_2 {
    @JvmField @Volatile var p: Boolean? = null

    companion object {
        @JvmField val q = i0_2()
    }
}
