/*
 * Carries a PendingIntent and a boolean through a Parcel. writeToParcel puts the intent first and
 * the flag after it as an int, so the kind 10 creator must read them back in that same order.
 */
package pending;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A PendingIntent and a flag, written in that order (not by field id); TypedParcelCreator kind 10. */
public final class PendingActionState implements Parcelable {
    public static final Parcelable.Creator<PendingActionState> CREATOR = new TypedParcelCreator(10);

    public final PendingIntent pendingIntent;
    public final boolean flag;

    public PendingActionState(PendingIntent pendingIntent, boolean flag) {
        this.pendingIntent = pendingIntent;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(pendingIntent, flags);
        // A true flag becomes 1 and false becomes 0, so a reader that treats any nonzero value as
        // true gets the flag back.
        parcel.writeInt(flag ? 1 : 0);
    }
}
