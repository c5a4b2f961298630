/*
 * Writes a name, a version and a value in the SafeParcel layout, with name first as field 1 even
 * though it is the last constructor argument. ClientSettings and ResponseBundle carry arrays of
 * these, and each element writes this layout on its own.
 */
package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A named feature with its version, built by TypedParcelCreator kind 6. */
public final class FeatureVersion implements Parcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new TypedParcelCreator(6);

    public final int version;
    public final long value;
    public final String name;

    public FeatureVersion(int version, long value, String name) {
        this.version = version;
        this.value = value;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.writeInt(parcel, 2, version);
        // The value is a long, written as 8 bytes under field 3.
        SafeParcelWriter.writeLong(parcel, 3, value);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
