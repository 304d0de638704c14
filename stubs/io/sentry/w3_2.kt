// Stand-in for the Sentry SDK's span: f tells it finished, b holds its end time.
package io.sentry

import java.util.Date

class w3_2 {
    @JvmField @Volatile var f = false
    @JvmField @Volatile var b: Date? = null
}
