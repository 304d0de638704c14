/*
 * Writes a nullable Parcelable behind a presence int, so the reader must read that int before the
 * value.
 */
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCodec {
    /** Writes 0 for null, or 1 followed by the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
