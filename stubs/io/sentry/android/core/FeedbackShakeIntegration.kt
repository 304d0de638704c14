// Stand-in for the Sentry SDK's shake-to-report integration: q current activity, o options once registered,
// p listening for shakes, r the open feedback dialog.
package io.sentry.android.core

import android.app.Activity
import io.sentry.SentryOptions
import java.lang.ref.WeakReference

class FeedbackShakeIntegration {
    @JvmField @Volatile var q: WeakReference<Activity>? = null
    @JvmField @Volatile var o: SentryOptions? = null
    @JvmField @Volatile var p = false
    @JvmField @Volatile var r: b2_2? = null

    /** Whether a feedback dialog is already showing. */
    fun a(activity: Activity) = r?.isShowing == true
}
