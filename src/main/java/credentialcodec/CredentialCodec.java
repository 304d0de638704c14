/*
 * Adds nothing to ParcelCodec; its static writeParcelable is reachable through this class.
 */
package credentialcodec;

public class CredentialCodec extends gmsclient.ParcelCodec {
}
