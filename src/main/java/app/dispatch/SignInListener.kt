/*
 * Sets the activity's result from the state before finishing it, since a result set after finish
 * is not returned.
 */
package app.dispatch

import android.app.Activity

/** Once attached, finishes the sign-in activity with the state's result. */
class SignInListener(private val state: SignInState, private val activity: Activity) : Runnable {
    override fun run() {
        activity.setResult(state.resultCode, state.data)
        activity.finish()
    }
}
