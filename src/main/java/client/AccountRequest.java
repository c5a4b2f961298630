/*
 * Sends four values across a Parcel in the SafeParcel layout. An object header is opened, each
 * field is written under its own number with its own size, and closing the header records the
 * total length, so a reader can skip fields it does not know. Reading back is the shared creator's
 * job, which has to use the same numbers.
 */
package client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Built by TypedParcelCreator kind 13. */
public final class AccountRequest implements Parcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new TypedParcelCreator(13);

    public final int version;
    public final Account account;
    public final int code;
    public final GoogleSignInAccount googleSignInAccount;

    public AccountRequest(int version, Account account, int code, GoogleSignInAccount googleSignInAccount) {
        this.version = version;
        this.account = account;
        this.code = code;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With false, a null account writes nothing under field 2 instead of an empty entry; the
        // same holds for field 4.
        SafeParcelWriter.writeParcelable(parcel, 2, account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, code);
        SafeParcelWriter.writeParcelable(parcel, 4, googleSignInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
