package lambdas

import app.wrapper.DispatchHolder
import io.sentry.cache.PersistingScopeObserver
import io.sentry.cache.tape.f_2

/** The scope cache's converter for the observer: DispatchHolder's c writes an entry, o reads it back. */
class ScopeAction(kind: Int, observer: PersistingScopeObserver) : f_2 by DispatchHolder(kind, observer)
