package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.measurement.j1;

import java.util.ArrayList;

/** A list of schedule entries, built by TypedParcelCreator kind 11. */
public final class ResultList implements Parcelable {
    public static final Parcelable.Creator<ResultList> CREATOR = new TypedParcelCreator(11);

    public final ArrayList<ScheduleEntry> list;
    public final int version;

    public ResultList(ArrayList<ScheduleEntry> list, int version) {
        this.list = list;
        this.version = version;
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
        // j1 has no list writer, so the real one is called.
        SafeParcelWriter.writeTypedList(parcel, 2, list, false);
        j1.I(parcel, header);
    }
}
