// Stand-in for the Sentry SDK's screenshot picker result holder: m the dialog, n the options, o the button.
package io.sentry.android.core

class e_2(@JvmField val m: Any, @JvmField val n: Any, @JvmField val o: Any)
