package credentialapi

/** A credential request's result. */
class CredentialResult(@JvmField val data: Any?)
