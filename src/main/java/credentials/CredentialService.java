package credentials;

import android.os.IInterface;

/** The identity credential service. */
public interface CredentialService extends IInterface {
}
