package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Forwards to SafeParcelReader, standing for the minified names the app's readers call. */
public final class e1_2 {
    public static int W(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }
    public static int P(Parcel parcel, int header) { return SafeParcelReader.readInt(parcel, header); }
    public static boolean N(Parcel parcel, int header) { return SafeParcelReader.readBoolean(parcel, header); }
    public static long Q(Parcel parcel, int header) { return SafeParcelReader.readLong(parcel, header); }
    public static int R(Parcel parcel, int header) { return SafeParcelReader.readSize(parcel, header); }
    public static IBinder O(Parcel parcel, int header) { return SafeParcelReader.readIBinder(parcel, header); }
    public static String j(Parcel parcel, int header) { return SafeParcelReader.createString(parcel, header); }
    public static Bundle g(Parcel parcel, int header) { return SafeParcelReader.createBundle(parcel, header); }
    public static <T extends Parcelable> T i(Parcel parcel, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createParcelable(parcel, header, creator); }
    public static <T> T[] k(Parcel parcel, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createTypedArray(parcel, header, creator); }
    public static void U(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }
    public static void l(Parcel parcel, int end) { SafeParcelReader.ensureAtEnd(parcel, end); }
}
