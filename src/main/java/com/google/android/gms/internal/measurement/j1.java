package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Forwards to SafeParcelWriter, standing for the minified names the app's writers call. Null values
 * are left out, as the real writer does with writeNull false.
 */
public final class j1 {
    // The id is always 20293, the one beginObjectHeader writes itself.
    public static int G(Parcel parcel, int id) { return SafeParcelWriter.beginObjectHeader(parcel); }
    public static void I(Parcel parcel, int header) { SafeParcelWriter.finishObjectHeader(parcel, header); }
    public static void C(Parcel parcel, int id, String value) { SafeParcelWriter.writeString(parcel, id, value, false); }
    public static void A(Parcel parcel, int id, IBinder value) { SafeParcelWriter.writeIBinder(parcel, id, value, false); }
    public static void B(Parcel parcel, int id, Parcelable value, int flags) { SafeParcelWriter.writeParcelable(parcel, id, value, flags, false); }
    public static <T extends Parcelable> void D(Parcel parcel, int id, T[] values, int flags) { SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false); }
    public static void z(Parcel parcel, int id, Bundle value) { SafeParcelWriter.writeBundle(parcel, id, value, false); }

    // A field header, which SafeParcelWriter keeps private: sizes of 0xFFFF and up take a second int.
    public static void J(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }
}
