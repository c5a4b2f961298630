/*
 * Writes five values in the SafeParcel layout, numbered 1 to 5 in constructor order. When
 * ConfigBlock writes one as its field 1, this header sits nested inside that object's header.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // The two flags are written as booleans, each under its own number, so either can change
        // without moving the others.
        SafeParcelWriter.writeBoolean(parcel, 2, firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, secondFlag);
        SafeParcelWriter.writeInt(parcel, 4, firstValue);
        SafeParcelWriter.writeInt(parcel, 5, secondValue);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
