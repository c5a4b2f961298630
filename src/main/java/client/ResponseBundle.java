package client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.z(parcel, 1, bundle);
        j1.D(parcel, 2, features, flags);
        j1.J(parcel, 3, 4);
        parcel.writeInt(code);
        j1.B(parcel, 4, config, flags);
        j1.I(parcel, header);
    }
}
