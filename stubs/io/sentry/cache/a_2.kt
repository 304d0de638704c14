// Stand-in for the Sentry SDK's envelope cache: it holds the options.
package io.sentry.cache

import io.sentry.SentryOptions

class a_2(@JvmField val m: SentryOptions)
