package credentialerrors

/** A credential request that failed. */
class CredentialFailure(message: String?) : Exception(message)
