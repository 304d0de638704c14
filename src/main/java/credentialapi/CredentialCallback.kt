/*
 * Outcome callback with one method for a result and one for any error value.
 */
package credentialapi

/** Receives the outcome of a credential request: a result or an error. */
interface CredentialCallback {
    fun onResult(result: CredentialResult)

    fun onError(error: Any?)
}
