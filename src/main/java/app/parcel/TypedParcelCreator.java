/*
 * Turns a Parcel back into one of eighteen kinds of object, chosen by the int passed to the
 * constructor, and builds typed arrays of the same kind. Most kinds use the SafeParcel layout. An
 * object header gives the end offset, and then each field header carries a field number that says
 * where its value goes. Fields the code does not know are skipped, and the reader must finish
 * exactly at the end offset. writeFields produces the layout that the final branch of
 * createFromParcel reads, so the field numbers in the two places must stay in step.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashSet;

import session.SessionInfo;

import results.BundleResult;

import connection.ConnectionInfo;

import client.ResponseBundle;
import client.ConfigBlock;
import client.ClientSettings;
import client.ScheduleEntry;
import client.SessionFlags;
import client.ResultList;
import client.AccountRequest;
import client.ConnectionRequest;

import tags.TaggedValue;
import connection.ResolutionInfo;
import connection.FeatureVersion;
import pending.PendingActionState;

/** Creator that builds one of several parcelable types, selected by {@link #type}. */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Picks the kind for both createFromParcel and newArray. Values 0 to 17 each have their own
     * branch, and any other value, including negatives or 18 and above, falls through to
     * ClientSettings in both methods.
     */
    public final int type;

    /**
     * The kind is fixed here and cannot change later, so one instance always yields one type for
     * the whole life of the creator.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    // Writes the settings as a safe-parcelable object: header, numbered fields, then the size fix-up.
    public static void writeFields(ClientSettings settings, Parcel parcel, int flags) {
        // The returned position marks where the object's length word sits; finishObjectHeader
        // needs it later to fill in that length once every field has been written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int version = settings.version;
        // Field numbers 1 to 15 here must match the cases in the ClientSettings branch of
        // createFromParcel; number 9 is never written, and that reader skips it as an unknown
        // field.
        SafeParcelWriter.writeInt(parcel, 1, version);
        int code = settings.code;
        SafeParcelWriter.writeInt(parcel, 2, code);
        int level = settings.level;
        SafeParcelWriter.writeInt(parcel, 3, level);
        // Passing false means a null value writes nothing at all, so on reading the field is
        // missing and the reader keeps its default, for example null for the name.
        SafeParcelWriter.writeString(parcel, 4, settings.name, false);
        SafeParcelWriter.writeIBinder(parcel, 5, settings.binder, false);
        // Scopes go out as a typed array under field 6; when settings.scopes is null the field is
        // left out, and the reader then falls back to ClientSettings.DEFAULT_SCOPES instead of
        // null.
        SafeParcelWriter.writeTypedArray(parcel, 6, settings.scopes, flags, false);
        // A null extras bundle is omitted, and the reader then ends up with a new empty Bundle,
        // not null.
        SafeParcelWriter.writeBundle(parcel, 7, settings.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, settings.account, flags, false);
        // Fields 10 and 11 are two separate FeatureVersion arrays; when either is null and left
        // out, the reader puts ClientSettings.DEFAULT_FEATURES in its place.
        SafeParcelWriter.writeTypedArray(parcel, 10, settings.defaultFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, settings.features, flags, false);
        boolean enabled = settings.enabled;
        SafeParcelWriter.writeBoolean(parcel, 12, enabled);
        int mode = settings.mode;
        SafeParcelWriter.writeInt(parcel, 13, mode);
        boolean supported = settings.supported;
        SafeParcelWriter.writeBoolean(parcel, 14, supported);
        SafeParcelWriter.writeString(parcel, 15, settings.tag, false);
        // Must come last: it goes back to the saved header position and writes the byte length of
        // everything written since, which the reader's validateObjectHeader turns into its end
        // offset.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each branch below reads one kind. The order of reads within a branch is fixed by the
        // wire format, not by how the target class is built.
        int kind = this.type;
        if (kind == 0) {
            // Kind 0 hands the whole parcel to the versioned-parcelable creator, with no
            // SafeParcel header read here.
            return ParcelImpl.CREATOR.createFromParcel(parcel);
        }
        if (kind == 1) {
            // After the constructor runs on the parcel, six more values are read in a fixed order
            // with no field numbers: text, float, int, text, int, int. The writer must emit them
            // the same way. The flag is true only when the int is exactly 1, so a stored 2 reads
            // as false.
            SessionInfo sessionInfo = new SessionInfo(parcel);
            sessionInfo.name = parcel.readString();
            sessionInfo.scale = parcel.readFloat();
            sessionInfo.enabled = parcel.readInt() == 1;
            sessionInfo.label = parcel.readString();
            sessionInfo.start = parcel.readInt();
            sessionInfo.end = parcel.readInt();
            return sessionInfo;
        } else if (kind == 17) {
            // Reads the object header and returns the absolute position where this object ends;
            // the loop below keeps reading field headers until the parcel position reaches it.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            SessionFlags sessionFlags = null;
            int[] firstValues = null;
            int[] secondValues = null;
            boolean firstFlag = false;
            boolean secondFlag = false;
            int count = 0;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                // Casting to char keeps the low 16 bits, which hold the field number, while the
                // high bits carry size data for the reader helpers. A header of 0x00080004, for
                // example, is field 4.
                switch ((char) header) {
                    case 1:
                        // Field 1 is a nested SessionFlags read through its own creator, which
                        // comes back into this class as kind 15.
                        sessionFlags = (SessionFlags) SafeParcelReader.createParcelable(parcel, header, SessionFlags.CREATOR);
                        break;
                    case 2:
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 3:
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        // The size covers the whole field, so the code records where the data
                        // starts, lets createIntArray read, and then jumps to start plus size.
                        // This keeps the next field header aligned even if the array read used
                        // fewer bytes.
                        int firstSize = SafeParcelReader.readSize(parcel, header);
                        int firstPosition = parcel.dataPosition();
                        // A size of 0 means the field has no payload, and the array stays null
                        // rather than becoming empty.
                        if (firstSize != 0) {
                            firstValues = parcel.createIntArray();
                            parcel.setDataPosition(firstPosition + firstSize);
                            break;
                        } else {
                            firstValues = null;
                            break;
                        }
                    case 5:
                        // Field 5 is a plain int; it stays 0 when the field is missing.
                        count = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 6:
                        int secondSize = SafeParcelReader.readSize(parcel, header);
                        int secondPosition = parcel.dataPosition();
                        if (secondSize != 0) {
                            secondValues = parcel.createIntArray();
                            parcel.setDataPosition(secondPosition + secondSize);
                            break;
                        } else {
                            secondValues = null;
                            break;
                        }
                    default:
                        // An unknown field is stepped over by its size, so a newer writer that
                        // adds fields does not break this reader.
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            // Confirms the loop stopped exactly at the header's end offset; a field that ran past
            // the end shows up here.
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            // Constructor arguments follow field numbers 1, 2, 3, 4, 5, 6 in that order.
            return new ConfigBlock(sessionFlags, firstFlag, secondFlag, firstValues, count, secondValues);
        } else if (kind == 16) {
            // Kind 16 reads a bundle, a FeatureVersion array, an int code and a nested
            // ConfigBlock. It then sets the fields on a fresh ResponseBundle directly rather than
            // passing them to a constructor.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            Bundle bundle = null;
            ConfigBlock configBlock = null;
            FeatureVersion[] features = null;
            int code = 0;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        bundle = SafeParcelReader.createBundle(parcel, header);
                        break;
                    case 2:
                        features = (FeatureVersion[]) SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                        break;
                    case 3:
                        code = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 4:
                        // Field 4 holds a nested ConfigBlock, which ConfigBlock.CREATOR reads;
                        // that creator is kind 17 of this class.
                        configBlock = (ConfigBlock) SafeParcelReader.createParcelable(parcel, header, ConfigBlock.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            ResponseBundle responseBundle = new ResponseBundle();
            responseBundle.bundle = bundle;
            responseBundle.features = features;
            responseBundle.code = code;
            responseBundle.config = configBlock;
            return responseBundle;
        } else if (kind == 15) {
            // Kind 15 is five scalar fields: int, two booleans, two ints. Any that are missing
            // stay 0 or false.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            boolean firstFlag = false;
            boolean secondFlag = false;
            int firstValue = 0;
            int secondValue = 0;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (field == 2) {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                } else if (field == 3) {
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                } else if (field == 4) {
                    firstValue = SafeParcelReader.readInt(parcel, header);
                } else if (field != 5) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    secondValue = SafeParcelReader.readInt(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new SessionFlags(version, firstFlag, secondFlag, firstValue, secondValue);
        } else if (kind == 14) {
            // Kind 14 reads a version, a binder, a nested ResolutionInfo and two booleans; the
            // constructor takes them in field-number order 1 to 5.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            boolean firstFlag = false;
            boolean secondFlag = false;
            IBinder binder = null;
            ResolutionInfo resolutionInfo = null;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (field == 2) {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                } else if (field == 3) {
                    // ResolutionInfo.CREATOR handles the nested object; in this class that layout
                    // is the kind 5 branch.
                    resolutionInfo = (ResolutionInfo) SafeParcelReader.createParcelable(parcel, header, ResolutionInfo.CREATOR);
                } else if (field == 4) {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                } else if (field != 5) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new ConnectionRequest(version, binder, resolutionInfo, firstFlag, secondFlag);
        } else if (kind == 13) {
            // Kind 13 builds an AccountRequest from version (field 1), account (2), int code (3)
            // and sign-in account (4), in that order.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            Account account = null;
            GoogleSignInAccount googleSignInAccount = null;
            int code = 0;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (field == 2) {
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                } else if (field == 3) {
                    code = SafeParcelReader.readInt(parcel, header);
                } else if (field != 4) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new AccountRequest(version, account, code, googleSignInAccount);
        } else if (kind == 12) {
            // Kind 12 has nine fields. Constructor order follows field numbers 1 to 9, except that
            // field 8 comes after the two texts of fields 6 and 7.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            int firstValue = 0;
            int secondValue = 0;
            int thirdValue = 0;
            int fourthValue = 0;
            long startTime = 0;
            long endTime = 0;
            String firstText = null;
            String secondText = null;
            // Unlike the other ints, field 9 defaults to -1, so a parcel without it gives
            // lastValue -1, not 0.
            int lastValue = -1;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        firstValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        secondValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        thirdValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 4:
                        // Fields 4 and 5 are longs and need readLong; reading them as ints would
                        // leave the position wrong for later fields.
                        startTime = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 5:
                        endTime = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 6:
                        firstText = SafeParcelReader.createString(parcel, header);
                        break;
                    case 7:
                        secondText = SafeParcelReader.createString(parcel, header);
                        break;
                    case 8:
                        fourthValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 9:
                        lastValue = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new ScheduleEntry(firstValue, secondValue, thirdValue, startTime, endTime, firstText, secondText, fourthValue, lastValue);
        } else if (kind == 11) {
            // Kind 11 is a version plus a list of ScheduleEntry objects under field 2. The
            // constructor takes the list first and the version second, the reverse of field order.
            int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            ArrayList list = null;
            while (parcel.dataPosition() < objectEnd) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    version = SafeParcelReader.readInt(parcel, header);
                } else if (field != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    Parcelable.Creator<ScheduleEntry> creator = ScheduleEntry.CREATOR;
                    int size = SafeParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    // With size 0 the list stays null; otherwise the typed list is read, and the
                    // position is set to the field's end, as in the int array fields of kind 17.
                    if (size != 0) {
                        list = parcel.createTypedArrayList(creator);
                        parcel.setDataPosition(dataPosition + size);
                    } else {
                        list = null;
                    }
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, objectEnd);
            return new ResultList(list, version);
        } else if (kind == 10) {
            // This type is not read as a field-numbered object. It reads a PendingIntent and then
            // one int, in that order, so the writer must use the same order. Any non-zero int
            // becomes true. The PendingIntent is loaded with PendingActionState's class loader.
            return new PendingActionState((PendingIntent) parcel.readParcelable(PendingActionState.class.getClassLoader()), parcel.readInt() != 0);
        } else {
            if (kind == 9) {
                // Kind 9 reads a Status, whose version sits under field 1000; the char cast keeps
                // that number intact because it fits in 16 bits.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                int statusCode = 0;
                int version = 0;
                String message = null;
                PendingIntent pendingIntent = null;
                ResolutionInfo resolutionInfo = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        statusCode = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        message = SafeParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (field == 4) {
                        resolutionInfo = (ResolutionInfo) SafeParcelReader.createParcelable(parcel, header, ResolutionInfo.CREATOR);
                    } else if (field != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                // The public constructor keeps the status code, message and intent; the version
                // from field 1000 and the resolution info from field 4 are dropped.
                return new Status(statusCode, message, pendingIntent);
            } else if (kind == 8) {
                // Kind 8 reads a version (field 1) and a name (field 2); only the name reaches the
                // Scope constructor.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                int version = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new Scope(name);
            } else if (kind == 7) {
                // Kind 7 reads a boolean, text and two ints. The constructor takes them as field
                // 1, field 3, field 4, field 2, so the text goes last.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                int secondValue = 0;
                int firstValue = 0;
                String text = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field == 2) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        firstValue = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new ConnectionInfo(flag, firstValue, secondValue, text);
            } else if (kind == 6) {
                // Kind 6 stores the name in field 1, an int in field 2 and a long in field 3. The
                // constructor order is int, long, name, and the long stays -1 when field 3 is
                // missing.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                int version = 0;
                long value = -1;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (field == 2) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new FeatureVersion(version, value, name);
            } else if (kind == 5) {
                // Kind 5 reads a version, an int code, a PendingIntent and a message; the
                // constructor takes them in field order 1, 2, 3, 4.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                PendingIntent pendingIntent = null;
                String message = null;
                int code = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        message = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new ResolutionInfo(version, code, pendingIntent, message);
            } else if (kind == 4) {
                // Kind 4 knows only field 2. Every other number, field 1 included, is skipped, and
                // with no field 2 the BundleResult gets a null bundle.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new BundleResult(bundle);
            } else if (kind == 3) {
                // Kind 3 reads twelve fields of a sign-in account: a version, nine texts or URIs,
                // one long and a scope list. Missing texts stay null and a missing long stays 0.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                int version = 0;
                long expirationTimeSecs = 0;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            // Field 10 is read as a typed list of Scope with the same
                            // size-and-jump steps as the other lists; size 0 leaves it null.
                            if (size != 0) {
                                grantedScopes = parcel.createTypedArrayList(creator);
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                grantedScopes = null;
                                break;
                            }
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                // The public factory takes the texts of fields 2 to 5, those of fields 11 and 12,
                // then fields 6, 8 and 9, and the scopes of field 10 as a set. The version and the
                // text of field 7 are dropped.
                return GoogleSignInAccount.zaa(id, idToken, email, displayName, givenName, familyName, photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes == null ? new HashSet<Scope>() : new HashSet<Scope>(grantedScopes));
            } else if (kind == 2) {
                // Kind 2 is a text under field 1 and an int under field 2, passed to TaggedValue
                // in that order.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                int value = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new TaggedValue(text, value);
            } else {
                // Every kind not matched above, meaning 18 or more, or negative, is read as
                // ClientSettings, the layout writeFields produces.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                // Defaults stand in for fields the writer left out: scopes start as
                // DEFAULT_SCOPES, extras as an empty Bundle, and both feature arrays as
                // DEFAULT_FEATURES.
                Scope[] scopes = ClientSettings.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                FeatureVersion[] defaultFeatures = ClientSettings.DEFAULT_FEATURES;
                // Both feature arrays start out as the same DEFAULT_FEATURES array object; fields
                // 10 and 11 each replace only their own variable.
                FeatureVersion[] features = defaultFeatures;
                int version = 0;
                int code = 0;
                boolean enabled = false;
                boolean supported = false;
                int level = 0;
                int mode = 0;
                String name = null;
                IBinder binder = null;
                Account account = null;
                String tag = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            level = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 8:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // No case 9 exists, matching writeFields, which never writes field 9; such
                        // a field from another writer is skipped by the default case.
                        case 10:
                            defaultFeatures = (FeatureVersion[]) SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        case 11:
                            features = (FeatureVersion[]) SafeParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                            break;
                        case 12:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            mode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            supported = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                // Arguments follow writeFields field order: 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12,
                // 13, 14, 15.
                return new ClientSettings(version, code, level, name, binder, scopes, extras, account, defaultFeatures, features, enabled, mode, supported, tag);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the class that createFromParcel builds for the same kind. Adding or
        // renumbering a kind means changing both methods together, or arrays will not match their
        // elements.
        switch (this.type) {
            case 0:
                return new ParcelImpl[size];
            case 1:
                return new SessionInfo[size];
            case 2:
                return new TaggedValue[size];
            case 3:
                return new GoogleSignInAccount[size];
            case 4:
                return new BundleResult[size];
            case 5:
                return new ResolutionInfo[size];
            case 6:
                return new FeatureVersion[size];
            case 7:
                return new ConnectionInfo[size];
            case 8:
                return new Scope[size];
            case 9:
                return new Status[size];
            case 10:
                return new PendingActionState[size];
            case 11:
                return new ResultList[size];
            case 12:
                return new ScheduleEntry[size];
            case 13:
                return new AccountRequest[size];
            case 14:
                return new ConnectionRequest[size];
            case 15:
                return new SessionFlags[size];
            case 16:
                return new ResponseBundle[size];
            case 17:
                return new ConfigBlock[size];
            default:
                // Like the final branch of createFromParcel, any kind outside 0 to 17 gives a
                // ClientSettings array.
                return new ClientSettings[size];
        }
    }
}
