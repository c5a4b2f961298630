/*
 * Parcels a string and an int as safe-parcel fields 1 and 2, so a reader matches each value by its
 * id, not by its position.
 */
package tags;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A text with an int value, built by TypedParcelCreator kind 2. */
public final class TaggedValue implements Parcelable {
    public static final Parcelable.Creator<TaggedValue> CREATOR = new TypedParcelCreator(2);

    public final String text;
    public final int value;

    public TaggedValue(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null text leaves field 1 out. The unknown-field test shows
        // that an absent field reads back as its default, which is 0 for value.
        SafeParcelWriter.writeString(parcel, 1, text, false);
        SafeParcelWriter.writeInt(parcel, 2, value);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
