/*
 * Writes six values in the SafeParcel layout, numbered 1 to 6 in constructor order inside one
 * object header, so each can be found by its number when the shared creator reads it back.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Built by TypedParcelCreator kind 17. */
public final class ConfigBlock implements Parcelable {
    public static final Parcelable.Creator<ConfigBlock> CREATOR = new TypedParcelCreator(17);

    public final SessionFlags sessionFlags;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int[] firstValues;
    public final int count;
    public final int[] secondValues;

    public ConfigBlock(SessionFlags sessionFlags, boolean firstFlag, boolean secondFlag, int[] firstValues, int count, int[] secondValues) {
        this.sessionFlags = sessionFlags;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstValues = firstValues;
        this.count = count;
        this.secondValues = secondValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // sessionFlags writes its own header inside this one, so field 1 holds a nested object.
        SafeParcelWriter.writeParcelable(parcel, 1, sessionFlags, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, secondFlag);
        // Because of false, a null array is left out entirely, as it is for field 6, and a reader
        // sees the field missing rather than empty.
        SafeParcelWriter.writeIntArray(parcel, 4, firstValues, false);
        SafeParcelWriter.writeInt(parcel, 5, count);
        SafeParcelWriter.writeIntArray(parcel, 6, secondValues, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
