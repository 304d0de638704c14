/*
 * Pairs a credential request with its callback, returned unchanged by callback().
 */
package credentials

import credentialapi.CredentialCallback

/** One credential request and the callback that gets its outcome. */
class CredentialSession(private val callback: CredentialCallback) {
    fun callback() = callback
}
