package client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.J(parcel, 1, 4);
        parcel.writeInt(version);
        j1.A(parcel, 2, binder);
        j1.B(parcel, 3, resolutionInfo, flags);
        j1.J(parcel, 4, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        j1.J(parcel, 5, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        j1.I(parcel, header);
    }
}
