package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.B(parcel, 1, sessionFlags, flags);
        j1.J(parcel, 2, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        j1.J(parcel, 3, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        // j1 has no int array writer, so the real one is called.
        SafeParcelWriter.writeIntArray(parcel, 4, firstValues, false);
        j1.J(parcel, 5, 4);
        parcel.writeInt(count);
        SafeParcelWriter.writeIntArray(parcel, 6, secondValues, false);
        j1.I(parcel, header);
    }
}
