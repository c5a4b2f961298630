/*
 * Writes nine values in the SafeParcel layout, numbered 1 to 9 in constructor order, so kind 12 on
 * the reading side must use the same numbering. Ints, longs and strings each go through their own
 * writer, so changing a field's type changes how its entry is read, not only its value.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, firstValue);
        SafeParcelWriter.writeInt(parcel, 2, secondValue);
        SafeParcelWriter.writeInt(parcel, 3, thirdValue);
        // The two times are longs and are written as 8-byte values, so narrowing either to int
        // would change the stored layout.
        SafeParcelWriter.writeLong(parcel, 4, startTime);
        SafeParcelWriter.writeLong(parcel, 5, endTime);
        // With false, a null text leaves this field or the next one out rather than writing an
        // empty one.
        SafeParcelWriter.writeString(parcel, 6, firstText, false);
        SafeParcelWriter.writeString(parcel, 7, secondText, false);
        SafeParcelWriter.writeInt(parcel, 8, fourthValue);
        SafeParcelWriter.writeInt(parcel, 9, lastValue);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
