package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.C(parcel, 1, name);
        j1.J(parcel, 2, 4);
        parcel.writeInt(version);
        j1.J(parcel, 3, 8);
        parcel.writeLong(value);
        j1.I(parcel, header);
    }
}
