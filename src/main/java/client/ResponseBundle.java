/*
 * Has no constructor, so its fields stay null, and code stays 0, until they are set. writeToParcel
 * writes whatever they hold at that moment, numbered 1 to 4, and false makes any null reference
 * field left out rather than written empty.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import connection.FeatureVersion;

/** Built by TypedParcelCreator kind 16, which sets the fields after construction. */
public final class ResponseBundle implements Parcelable {
    public static final Parcelable.Creator<ResponseBundle> CREATOR = new TypedParcelCreator(16);

    public Bundle bundle;
    public FeatureVersion[] features;
    public int code;
    public ConfigBlock config;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, bundle, false);
        // Each element of features writes its own layout within the array.
        SafeParcelWriter.writeTypedArray(parcel, 2, features, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, code);
        SafeParcelWriter.writeParcelable(parcel, 4, config, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
