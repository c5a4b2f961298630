/*
 * Saves six view values after the parent's saved state. The constructor lets the base class read
 * only its super state, and writeToParcel appends name, scale, enabled, label, start and end
 * behind it. The kind 1 creator must read them in that order.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.TypedParcelCreator;

/** Saved view state, built by TypedParcelCreator kind 1; its fields follow the super state in order. */
public final class SessionInfo extends View.BaseSavedState {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new TypedParcelCreator(1);

    public String name;
    public float scale;
    public boolean enabled;
    public String label;
    public int start;
    public int end;

    public SessionInfo(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The super state has to go first, because the constructor's super(parcel) consumes it
        // from the front of the parcel.
        super.writeToParcel(parcel, flags);
        parcel.writeString(name);
        parcel.writeFloat(scale);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeString(label);
        parcel.writeInt(start);
        parcel.writeInt(end);
    }
}
