// Stand-in for the Sentry SDK's gesture listener: the transaction its last gesture started.
package io.sentry.android.core.internal.gestures

import io.sentry.ITransaction

class g {
    @JvmField @Volatile var activeTransaction: ITransaction? = null
}
