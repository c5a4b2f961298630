package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

/** Built by TypedParcelCreator kind 12. */
public final class ScheduleEntry implements Parcelable {
    public static final Parcelable.Creator<ScheduleEntry> CREATOR = new TypedParcelCreator(12);

    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final long startTime;
    public final long endTime;
    public final String firstText;
    public final String secondText;
    public final int fourthValue;
    public final int lastValue;

    public ScheduleEntry(int firstValue, int secondValue, int thirdValue, long startTime, long endTime, String firstText, String secondText, int fourthValue, int lastValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fourthValue = fourthValue;
        this.lastValue = lastValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j1.G(parcel, 20293);
        j1.J(parcel, 1, 4);
        parcel.writeInt(firstValue);
        j1.J(parcel, 2, 4);
        parcel.writeInt(secondValue);
        j1.J(parcel, 3, 4);
        parcel.writeInt(thirdValue);
        j1.J(parcel, 4, 8);
        parcel.writeLong(startTime);
        j1.J(parcel, 5, 8);
        parcel.writeLong(endTime);
        j1.C(parcel, 6, firstText);
        j1.C(parcel, 7, secondText);
        j1.J(parcel, 8, 4);
        parcel.writeInt(fourthValue);
        j1.J(parcel, 9, 4);
        parcel.writeInt(lastValue);
        j1.I(parcel, header);
    }
}
