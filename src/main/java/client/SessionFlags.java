package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

/** Built by TypedParcelCreator kind 15. */
public final class SessionFlags implements Parcelable {
    public static final Parcelable.Creator<SessionFlags> CREATOR = new TypedParcelCreator(15);

    public final int version;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstValue;
    public final int secondValue;

    public SessionFlags(int version, boolean firstFlag, boolean secondFlag, int firstValue, int secondValue) {
        this.version = version;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j1.G(parcel, 20293);
        j1.J(parcel, 1, 4);
        parcel.writeInt(version);
        j1.J(parcel, 2, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        j1.J(parcel, 3, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        j1.J(parcel, 4, 4);
        parcel.writeInt(firstValue);
        j1.J(parcel, 5, 4);
        parcel.writeInt(secondValue);
        j1.I(parcel, header);
    }
}
