/*
 * Parcels a call's settings and enabled flag as five ints, in a fixed order that the receiving
 * side must read back identically.
 */
package apimeta;

import android.os.Parcel;
import android.os.Parcelable;

/** What a call to a Play services API sends along with it. */
public final class CallMetadata implements Parcelable {
    public final CallSettings settings;
    public boolean enabled;

    public CallMetadata(CallSettings settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        // 0, as the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(settings.minVersion);
        parcel.writeInt(settings.maxVersion);
        parcel.writeInt(settings.features);
        // Booleans go as 1 for true and 0 for false.
        parcel.writeInt(settings.required ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
    }
}
