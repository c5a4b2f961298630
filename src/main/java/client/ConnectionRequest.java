/*
 * Writes five values in the SafeParcel layout, numbered 1 to 5 in constructor order between one
 * object header's start and finish, which records the length so the reader can find the end.
 */
package client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import connection.ResolutionInfo;

/** Built by TypedParcelCreator kind 14. */
public final class ConnectionRequest implements Parcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new TypedParcelCreator(14);

    public final int version;
    public final IBinder binder;
    public final ResolutionInfo resolutionInfo;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConnectionRequest(int version, IBinder binder, ResolutionInfo resolutionInfo, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.binder = binder;
        this.resolutionInfo = resolutionInfo;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // A binder is written as a live reference, so the receiving side gets a handle to the same
        // object rather than a copy of data; null writes nothing.
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        // resolutionInfo nests its own header under field 3.
        SafeParcelWriter.writeParcelable(parcel, 3, resolutionInfo, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 5, secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
