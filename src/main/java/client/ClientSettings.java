/*
 * Holds fourteen values moved across a Parcel, but neither direction is written here.
 * writeToParcel hands the whole object to TypedParcelCreator.writeFields, and CREATOR reads
 * through kind 18, so the field layout lives in that class. All fields are final and set only by
 * the constructor, so reading back always makes a new instance.
 */
package client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.api.Scope;

import connection.FeatureVersion;

/** Built by TypedParcelCreator for any type outside 0 to 17, and written by its writeFields. */
public final class ClientSettings implements Parcelable {
    public static final Parcelable.Creator<ClientSettings> CREATOR = new TypedParcelCreator(18);
    /**
     * Zero-length arrays hold no elements, so one instance of each can be shared by every caller
     * that has no scopes or features.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final FeatureVersion[] DEFAULT_FEATURES = new FeatureVersion[0];

    public final int version;
    public final int code;
    public final int level;
    public final String name;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final FeatureVersion[] defaultFeatures;
    public final FeatureVersion[] features;
    public final boolean enabled;
    public final int mode;
    public final boolean supported;
    public final String tag;

    public ClientSettings(int version, int code, int level, String name, IBinder binder, Scope[] scopes, Bundle extras, Account account, FeatureVersion[] defaultFeatures, FeatureVersion[] features, boolean enabled, int mode, boolean supported, String tag) {
        this.version = version;
        this.code = code;
        this.level = level;
        this.name = name;
        this.binder = binder;
        // Arrays and the Bundle are stored as given, not copied, so a later change by the caller
        // shows up in this object and in what it writes.
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.features = features;
        this.enabled = enabled;
        this.mode = mode;
        this.supported = supported;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TypedParcelCreator.writeFields(this, parcel, flags);
    }
}
