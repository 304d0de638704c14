/*
 * Parcels a sign-in request as its account name alone, written with writeString so a null name is
 * carried too.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

/** A sign-in request for an account. */
public final class AuthRequest implements Parcelable {
    public final String accountName;

    public AuthRequest(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accountName);
    }
}
