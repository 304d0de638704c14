// Stand-in for the Sentry SDK's screen change task: it tells the listener the old and new screen.
package io.sentry.android.replay.capture

class b_2(private val old: String?, private val new: String?, private val listener: (String?, String?) -> Unit, kind: Int) : () -> Unit {
    override fun invoke() = listener(old, new)
}
