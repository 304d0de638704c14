// Stand-in for the Sentry SDK's UI-thread task: it opens the feedback dialog for the activity.
package io.sentry

import android.app.Activity
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.b2_2

class v3_2(private val n: FeedbackShakeIntegration, kind: Int, private val activity: Activity) : Runnable {
    override fun run() {
        // The dialog is kept, so n.a tells a later shake that one is showing.
        n.r = b2_2(activity, n.o!!).also { it.show() }
    }
}
