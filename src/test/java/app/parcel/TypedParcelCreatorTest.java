/*
 * Checks that TypedParcelCreator, one creator parameterised by a kind from 0 to 18, rebuilds each
 * kind from the bytes that type's own writing produces. sample gives one value per kind with every
 * field off its default, and roundTrip writes it and reads it back through a creator.
 * assertSameValues then compares the two in depth, so a field the reader drops or misplaces shows
 * up as a default. The tests group kinds by how they are written: safe-parcel field ids, plain
 * positional order, library types that write themselves, and ClientSettings, which also goes
 * through the static writeFields.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.drawable.IconCompat;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import client.AccountRequest;
import client.ClientSettings;
import client.ConfigBlock;
import client.ConnectionRequest;
import client.ResponseBundle;
import client.ResultList;
import client.ScheduleEntry;
import client.SessionFlags;
import connection.ConnectionInfo;
import connection.FeatureVersion;
import connection.ResolutionInfo;
import pending.PendingActionState;
import results.BundleResult;
import session.SessionInfo;
import tags.TaggedValue;

@RunWith(RobolectricTestRunner.class)
public class TypedParcelCreatorTest {

    @Test
    public void fieldNumberedTypesReadBackTheirValues() throws Exception {
        // These kinds write with SafeParcelWriter, so reader and writer must agree on every field
        // id and type.
        assertKindsReadBack(2, 4, 5, 6, 7, 11, 12, 13, 14, 15, 16, 17);
    }

    @Test
    public void positionalTypesReadBackTheirValues() throws Exception {
        // SessionInfo and PendingActionState write without ids, so these kinds catch a reader that
        // takes values out of order.
        assertKindsReadBack(1, 10);
    }

    /**
     * The library types carry their own CREATOR. assertKindsReadBack therefore reads them with new
     * TypedParcelCreator(kind) instead, which checks that kind against what the library itself
     * writes.
     */
    @Test
    public void libraryTypesWrittenByThemselvesReadBack() throws Exception {
        // ParcelImpl, GoogleSignInAccount, Scope and Status.
        assertKindsReadBack(0, 3, 8, 9);
    }

    @Test
    public void clientSettingsWrittenByWriteFieldsReadsBackWhole() throws Exception {
        Parcelable settings = sample(18);
        Parcel parcel = Parcel.obtain();
        // Here the static writeFields is the writer under test, and reading goes through
        // ClientSettings.CREATOR.
        TypedParcelCreator.writeFields((ClientSettings) settings, parcel, 0);
        parcel.setDataPosition(0);
        assertSameValues("settings", settings, ClientSettings.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void clientSettingsWithoutArraysOrExtrasGetsTheDefaults() {
        Parcel parcel = Parcel.obtain();
        // An object header closed with nothing inside it, so every field is absent.
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        parcel.setDataPosition(0);
        ClientSettings settings = ClientSettings.CREATOR.createFromParcel(parcel);
        // This uses assertSame, not equality: absent arrays must come back as the shared default
        // arrays. The absent extras must come back as an empty bundle, since isEmpty would fail on
        // null.
        assertSame(ClientSettings.DEFAULT_SCOPES, settings.scopes);
        assertSame(ClientSettings.DEFAULT_FEATURES, settings.defaultFeatures);
        assertSame(ClientSettings.DEFAULT_FEATURES, settings.features);
        assertTrue(settings.extras.isEmpty());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 9 is unknown to TaggedValue and comes before field 1, so the reader must skip it
        // by its size to find the text. Field 2 is absent, which leaves value at 0.
        SafeParcelWriter.writeLong(parcel, 9, 5);
        SafeParcelWriter.writeString(parcel, 1, "text", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        TaggedValue value = TaggedValue.CREATOR.createFromParcel(parcel);
        assertEquals("text", value.text);
        assertEquals(0, value.value);
    }

    @Test
    public void newArrayHoldsTheTypeCreateFromParcelBuilds() {
        // For every kind, the component type of newArray(1) must be the class that
        // createFromParcel builds. Otherwise, storing built values in that array would throw
        // ArrayStoreException.
        for (int kind = 0; kind <= 18; kind++) {
            TypedParcelCreator creator = new TypedParcelCreator(kind);
            Object built = roundTrip(sample(kind), creator);
            assertEquals("kind " + kind, built.getClass(), creator.newArray(1).getClass().getComponentType());
        }
    }

    // The project's types read through their own CREATOR, the library's through the kind.
    private static void assertKindsReadBack(int... kinds) throws Exception {
        for (int kind : kinds) {
            Parcelable value = sample(kind);
            // getField finds only a public CREATOR, and get(null) works because the field is
            // static.
            Object creator = value.getClass().getField("CREATOR").get(null);
            if (!(creator instanceof TypedParcelCreator)) {
                creator = new TypedParcelCreator(kind);
            }
            assertSameValues("kind " + kind, value, roundTrip(value, (Parcelable.Creator<?>) creator));
        }
    }

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        // Writing leaves the position at the end of the data, so without the rewind to 0 the
        // reader would find nothing.
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    // Compares public instance fields, elements and bundle entries in depth, anything else by equals.
    private static void assertSameValues(String path, Object expected, Object actual) throws Exception {
        // ParcelImpl has no public instance fields of its own, so both sides are unwrapped to the
        // object they carry, and that object is compared instead.
        if (expected instanceof ParcelImpl) {
            expected = ((ParcelImpl) expected).getVersionedParcel();
            actual = ((ParcelImpl) actual).getVersionedParcel();
        } else if (expected instanceof GoogleSignInAccount) {
            // zad() is the account as JSON: every field the factory keeps.
            expected = ((GoogleSignInAccount) expected).zad();
            actual = ((GoogleSignInAccount) actual).zad();
        } else if (expected instanceof Bundle) {
            // The key sets are compared first and then each value by key, so an extra or missing
            // key fails before any value is looked at.
            assertEquals(path, ((Bundle) expected).keySet(), ((Bundle) actual).keySet());
            for (String key : ((Bundle) expected).keySet()) {
                assertSameValues(path + "." + key, ((Bundle) expected).get(key), ((Bundle) actual).get(key));
            }
            return;
        } else if (expected instanceof List) {
            // Lists become arrays so that the element-by-element branch below handles both.
            expected = ((List<?>) expected).toArray();
            actual = ((List<?>) actual).toArray();
        }
        // java.lang.reflect.Array also reads primitive arrays, so int[] fields are compared
        // element by element. An actual array of a different length fails on the length check
        // first.
        if (expected != null && expected.getClass().isArray()) {
            assertEquals(path, Array.getLength(expected), Array.getLength(actual));
            for (int i = 0; i < Array.getLength(expected); i++) {
                assertSameValues(path + "[" + i + "]", Array.get(expected, i), Array.get(actual, i));
            }
            return;
        }
        boolean compared = false;
        // getFields includes inherited public fields, and statics such as CREATOR are skipped. For
        // TaggedValue("tag", 7), this recurses into text and value. A null expected has no fields
        // and falls through to assertEquals.
        for (Field field : expected == null ? new Field[0] : expected.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertSameValues(path + "." + field.getName(), field.get(expected), field.get(actual));
                compared = true;
            }
        }
        // Values with no public instance fields, such as strings and boxed numbers, are compared
        // by equals.
        if (!compared) {
            assertEquals(path, expected, actual);
        }
    }

    // One value of each kind, every field set to something other than what an absent field gives.
    private static Parcelable sample(int kind) {
        // FLAG_IMMUTABLE is passed because current platform levels refuse a PendingIntent without
        // a mutability flag.
        PendingIntent intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("test"), PendingIntent.FLAG_IMMUTABLE);
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        switch (kind) {
            case 0:
                return new ParcelImpl(IconCompat.createWithData(new byte[] {1, 2, 3}, 0, 3));
            case 1:
                // SessionInfo can only be built from a Parcel, so an empty one serves here and the
                // fields are set afterwards.
                SessionInfo info = new SessionInfo(Parcel.obtain());
                info.name = "name";
                info.scale = 1.5f;
                info.enabled = true;
                info.label = "label";
                info.start = 2;
                info.end = 3;
                return info;
            case 2:
                return new TaggedValue("tag", 7);
            case 3:
                return GoogleSignInAccount.zaa("id", "token", "a@b.c", "Name", "Given", "Family", Uri.parse("https://b.c/p"), 99L, "obfuscated", Collections.singleton(new Scope("scope")));
            case 4:
                return new BundleResult(bundle);
            case 5:
                return new ResolutionInfo(1, 2, intent, "message");
            case 6:
                return new FeatureVersion(1, 2, "feature");
            case 7:
                return new ConnectionInfo(true, 3, 4, "text");
            case 8:
                return new Scope("scope");
            case 9:
                return new Status(8, "message", intent);
            case 10:
                return new PendingActionState(intent, true);
            case 11:
                // Composite kinds take their children from sample, so nested values are off their
                // defaults too.
                return new ResultList(new ArrayList<>(Collections.singletonList((ScheduleEntry) sample(12))), 1);
            case 12:
                return new ScheduleEntry(1, 2, 3, 4, 5, "first", "second", 6, 7);
            case 13:
                return new AccountRequest(1, new Account("name", "type"), 2, (GoogleSignInAccount) sample(3));
            case 14:
                return new ConnectionRequest(1, new Binder(), (ResolutionInfo) sample(5), true, true);
            case 15:
                return new SessionFlags(1, true, true, 2, 3);
            case 16:
                ResponseBundle response = new ResponseBundle();
                response.bundle = bundle;
                response.features = new FeatureVersion[] {(FeatureVersion) sample(6)};
                response.code = 4;
                response.config = (ConfigBlock) sample(17);
                return response;
            case 17:
                return new ConfigBlock((SessionFlags) sample(15), true, true, new int[] {1, 2}, 3, new int[] {4});
            // The default branch covers kind 18, ClientSettings, and any kind above it.
            default:
                return new ClientSettings(1, 2, 3, "name", new Binder(), new Scope[] {new Scope("scope")}, bundle, new Account("name", "type"), new FeatureVersion[] {(FeatureVersion) sample(6)}, new FeatureVersion[] {new FeatureVersion(3, 4, "other")}, true, 4, true, "tag");
        }
    }
}
