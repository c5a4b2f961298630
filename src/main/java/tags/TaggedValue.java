package tags;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.C(parcel, 1, text);
        j1.J(parcel, 2, 4);
        parcel.writeInt(value);
        j1.I(parcel, header);
    }
}
