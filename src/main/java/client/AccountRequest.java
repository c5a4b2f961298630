package client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.measurement.j1;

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
        int header = j1.G(parcel, 20293);
        j1.J(parcel, 1, 4);
        parcel.writeInt(version);
        j1.B(parcel, 2, account, flags);
        j1.J(parcel, 3, 4);
        parcel.writeInt(code);
        j1.B(parcel, 4, googleSignInAccount, flags);
        j1.I(parcel, header);
    }
}
