/*
 * Sorts a raw outcome into the callback's two methods.
 */
package credentials

import credentialapi.CredentialCallback
import credentialapi.CredentialResult

/** Hands a credential outcome to the callback: a Throwable as the error, anything else as the result. */
class ResultInvoker(private val callback: CredentialCallback) {
    fun invoke(outcome: Any?) {
        // Example: null is not a Throwable, so it arrives as CredentialResult(null).
        if (outcome is Throwable) callback.onError(outcome) else callback.onResult(CredentialResult(outcome))
    }
}
