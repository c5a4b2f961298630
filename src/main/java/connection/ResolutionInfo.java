/*
 * Writes four values in the SafeParcel layout, numbered 1 to 4 in constructor order;
 * ConnectionRequest nests one as its field 3, and then this header sits inside that one.
 */
package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeInt(parcel, 2, code);
        // A PendingIntent is itself Parcelable and is written as a nested entry; null writes
        // nothing under field 3.
        SafeParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags, false);
        // A null message leaves field 4 out.
        SafeParcelWriter.writeString(parcel, 4, message, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
