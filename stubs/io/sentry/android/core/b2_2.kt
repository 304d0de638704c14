// Stand-in for the Sentry SDK's feedback dialog: q its texts, u the attached screenshot.
package io.sentry.android.core

import android.app.Dialog
import android.content.Context
import android.net.Uri
import io.sentry.SentryOptions

class b2_2(context: Context, options: SentryOptions) : Dialog(context) {
    /** u: the screenshot button's text once one is attached; v: the notice for one that is too large. */
    class Texts {
        @JvmField var u: CharSequence = "Remove screenshot"
        @JvmField var v: CharSequence = "The screenshot is too large"
    }

    @JvmField val q = Texts()
    @JvmField @Volatile var u: Uri? = null
}
