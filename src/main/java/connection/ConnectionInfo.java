package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.J(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        j1.C(parcel, 2, text);
        j1.J(parcel, 3, 4);
        parcel.writeInt(firstValue);
        j1.J(parcel, 4, 4);
        parcel.writeInt(secondValue);
        j1.I(parcel, header);
    }
}
