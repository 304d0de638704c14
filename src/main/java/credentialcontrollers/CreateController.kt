package credentialcontrollers

import credentialapi.CredentialCallback

/** Runs a create-credential request; its outcome goes to the callback. */
class CreateController(@JvmField val callback: CredentialCallback)
