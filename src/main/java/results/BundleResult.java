/*
 * Wraps one Bundle in the safe-parcel layout: a header, then the bundle as field 2, then the
 * header's length filled in at the end. The kind 4 creator reads it back.
 */
package results;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A bundle in field 2, built by TypedParcelCreator kind 4. */
public final class BundleResult implements Parcelable {
    public static final Parcelable.Creator<BundleResult> CREATOR = new TypedParcelCreator(4);

    public final Bundle bundle;

    public BundleResult(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null bundle leaves field 2 out rather than writing an
        // empty entry.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
