/*
 * Writes its version under field 1 and its list under field 2, the reverse of constructor order; a
 * reader of kind 11 matches on these numbers, not on the order.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // Each entry writes its own layout, preceded by the list's size; a null list writes
        // nothing.
        SafeParcelWriter.writeTypedList(parcel, 2, list, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
