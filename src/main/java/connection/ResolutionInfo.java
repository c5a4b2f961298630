package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

/** A code with the intent that resolves it, built by TypedParcelCreator kind 5. */
public final class ResolutionInfo implements Parcelable {
    public static final Parcelable.Creator<ResolutionInfo> CREATOR = new TypedParcelCreator(5);

    public final int version;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public ResolutionInfo(int version, int code, PendingIntent pendingIntent, String message) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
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
        parcel.writeInt(code);
        j1.B(parcel, 3, pendingIntent, flags);
        j1.C(parcel, 4, message);
        j1.I(parcel, header);
    }
}
