/*
 * Writes four values in the SafeParcel layout, but not in constructor order: text, the last
 * argument, is field 2, and firstValue and secondValue follow as 3 and 4. A reader matches
 * numbers, so reordering these lines changes nothing, while renumbering breaks reading.
 */
package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Built by TypedParcelCreator kind 7. */
public final class ConnectionInfo implements Parcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new TypedParcelCreator(7);

    public final boolean flag;
    public final int firstValue;
    public final int secondValue;
    public final String text;

    public ConnectionInfo(boolean flag, int firstValue, int secondValue, String text) {
        this.flag = flag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        // A null text is left out of field 2 entirely.
        SafeParcelWriter.writeString(parcel, 2, text, false);
        SafeParcelWriter.writeInt(parcel, 3, firstValue);
        SafeParcelWriter.writeInt(parcel, 4, secondValue);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
