package credentialcontrollers

import credentialapi.CredentialCallback

/** Runs a sign-in request; its outcome goes to the callback. */
class SignInController(@JvmField val callback: CredentialCallback)
