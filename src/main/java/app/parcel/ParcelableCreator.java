/*
 * Rebuilds Android and Google Play services library objects from a Parcel, with one
 * Parcelable.Creator class serving many result types through an integer code fixed when an
 * instance is made. For most codes, createFromParcel takes an end position from i_2.c0, reads one
 * int header per field, dispatches on the header's low 16 bits, keeps each value in a local that
 * starts at a default, calls i_2.r with the same end position and then passes the locals to the
 * target constructor. newArray switches on the same code so its arrays match the objects
 * createFromParcel returns, and both send every code outside 0 to 28 to Feature. The static
 * writeGetServiceRequest emits a GetServiceRequest under the same field ids that the code 18
 * branch reads back.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.profileinstaller.i_2;

import com.appdynamics.eumagent.runtime.private_.z0_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

/**
 * type is final and the only field, so the kind of object an instance produces never changes after
 * construction; results come back as plain Object values that the caller has to cast to the class
 * its code selects.
 */
public final class ParcelableCreator implements Parcelable.Creator {
            /**
             * Codes 0 to 28 each name one class in both switch statements; any other value,
             * negative ones included, lands in the default branches and yields Feature objects and
             * Feature arrays.
             */
            public final int type;
            /**
             * Accepts any int without checking; new ParcelableCreator(99), for example, builds a
             * creator that decodes every parcel as a Feature.
             */
            public ParcelableCreator(int type){
               this.type = type;
            }
            /**
             * Reads one object starting at the parcel's current position. Inside each looped
             * branch, fields may arrive in any order because every header carries its own id, a
             * repeated id overwrites the earlier local, and an id that never arrives leaves its
             * local at the value set before the loop, usually 0, false or null, with the
             * exceptions noted at their branches.
             */
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The class is chosen by the type field alone; nothing read from the parcel
                // influences which branch runs.
                switch (type) {
                    // CloudMessage: a single Intent under id 1.
                    case 0: {
                        // The value from i_2.c0 is taken before any field is read; it bounds the
                        // loop below and is passed to i_2.r once the loop ends, and every looped
                        // branch in this method uses the two calls in this order around its loop.
                        int end = i_2.c0(parcel);
                        Intent intent = null;
                        // The loop stops once dataPosition reaches end; if no id-1 field arrives,
                        // the CloudMessage is built with a null intent.
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            // Casting to char keeps the low 16 bits of the header as the field id,
                            // so a header of 0x00200001 selects id 1, while the full header is
                            // still passed to the helper; every id other than 1 goes to i_2.Z.
                            if ((char) header != 1) {
                                i_2.Z(parcel, header);
                            } else {
                                // l receives Intent.CREATOR, so the nested value is built by that
                                // creator and only cast here.
                                intent = (Intent) i_2.l(parcel, header, Intent.CREATOR);
                            }
                        }
                        // Runs after the loop has reached end and before the object is
                        // constructed, with the same end value c0 returned.
                        i_2.r(parcel, end);
                        return new CloudMessage(intent);
                    }
                    case 1:
                        // Code 1 has no header, loop or end value: the whole payload is one strong
                        // binder read at the current position and handed straight to the zzd
                        // constructor.
                        return new zzd(parcel.readStrongBinder());
                    // Scope: an int under id 1 and a string under id 2, passed to the constructor
                    // in that order.
                    case 2: {
                        int end = i_2.c0(parcel);
                        String stringField2 = null;
                        int intField1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId != 2) {
                                // Reached for every id except 1 and 2, because the chain tests !=
                                // 2 before the final else; each if/else branch in this method puts
                                // its last handled id in the trailing else the same way, so a new
                                // id has to be inserted ahead of that test.
                                i_2.Z(parcel, header);
                            } else {
                                stringField2 = i_2.m(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new Scope(intField1, stringField2);
                    }
                    // Status: four optional fields under ids 1 to 4, passed in id order; the
                    // PendingIntent and ConnectionResult are each decoded through l with their own
                    // CREATOR and stay null when absent.
                    case 3: {
                        int end = i_2.c0(parcel);
                        String stringField2 = null;
                        PendingIntent pendingIntent = null;
                        ConnectionResult connectionResult = null;
                        int intField1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                stringField2 = i_2.m(parcel, header);
                            } else if (fieldId == 3) {
                                pendingIntent = (PendingIntent) i_2.l(parcel, header, PendingIntent.CREATOR);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                connectionResult = (ConnectionResult) i_2.l(parcel, header, ConnectionResult.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new Status(intField1, stringField2, pendingIntent, connectionResult);
                    }
                    // BitmapTeleporter: ints under ids 1 and 3 around a ParcelFileDescriptor under
                    // id 2, passed in id order.
                    case 4: {
                        int end = i_2.c0(parcel);
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        int intField3 = 0;
                        int intField1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                parcelFileDescriptor = (ParcelFileDescriptor) i_2.l(parcel, header, ParcelFileDescriptor.CREATOR);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                intField3 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new BitmapTeleporter(intField1, parcelFileDescriptor, intField3);
                    }
                    // DataHolder: reads column names, cursor windows, two ints and a Bundle,
                    // constructs the object and then assigns its d and p fields from what the
                    // constructor stored in c and e.
                    case 5: {
                        int end = i_2.c0(parcel);
                        // Id 1000 lies far outside the 1 to 4 range of the other fields, yet still
                        // fits the 16-bit id taken by the char cast below.
                        int intField1000 = 0;
                        Bundle bundle = null;
                        String[] columns = null;
                        int intField3 = 0;
                        CursorWindow[] windows = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            // A switch rather than an if chain, since the handled ids are 1 to 4
                            // and 1000.
                            switch ((char) header) {
                                case 1: {
                                    // inline string array; its size tells where the field ends
                                    int size = i_2.V(parcel, header);
                                    // Recorded after V returns and before any array data is read,
                                    // so it anchors the jump below.
                                    int position = parcel.dataPosition();
                                    // A size of 0 skips both createStringArray and the jump,
                                    // leaving columns null.
                                    if (size == 0) {
                                        columns = null;
                                    } else {
                                        columns = parcel.createStringArray();
                                        // Repositions from the declared size instead of relying on
                                        // where createStringArray stopped, so the next header is
                                        // read at the field boundary; with position 100 and size
                                        // 24, reading resumes at 124.
                                        parcel.setDataPosition(position + size);
                                    }
                                    break;
                                }
                                case 2:
                                    // o returns an array built with CursorWindow.CREATOR, cast
                                    // here to CursorWindow[].
                                    windows = (CursorWindow[]) i_2.o(parcel, header, CursorWindow.CREATOR);
                                    break;
                                case 3:
                                    intField3 = i_2.P(parcel, header);
                                    break;
                                case 4:
                                    // h reads the Bundle under id 4; when id 4 is absent, bundle
                                    // stays null.
                                    bundle = i_2.h(parcel, header);
                                    break;
                                case 1000:
                                    intField1000 = i_2.P(parcel, header);
                                    break;
                                default:
                                    // Any id other than 1 to 4 and 1000 goes to i_2.Z.
                                    i_2.Z(parcel, header);
                                    break;
                            }
                        }
                        i_2.r(parcel, end);
                        // Arguments follow constructor order, not id order: the id-1000 int comes
                        // first and the id-3 int fourth.
                        DataHolder dataHolder = new DataHolder(intField1000, columns, windows, intField3, bundle);
                        // map each column name to its index
                        dataHolder.d = new Bundle();
                        // The index doubles as the value stored for each name in d.
                        int column = 0;
                        // Reads dataHolder.c rather than the local columns, so it walks whatever
                        // the constructor stored; c must be non-null here because its length is
                        // read on every pass. For c = {"a", "b"}, d ends up holding a→0 and b→1,
                        // and a repeated name keeps its later index since putInt overwrites.
                        while (true) {
                            String[] columnNames = dataHolder.c;
                            if (column >= columnNames.length) {
                                break;
                            }
                            dataHolder.d.putInt(columnNames[column], column);
                            column++;
                        }
                        // record the first row of each cursor window
                        CursorWindow[] cursorWindows = dataHolder.e;
                        // One entry per window in e, so an empty window array gives an empty p and
                        // the loop body never runs.
                        dataHolder.p = new int[cursorWindows.length];
                        // Running total of rows covered so far; it starts at 0, which also becomes
                        // p[0].
                        int rowCount = 0;
                        for (int index = 0; index < cursorWindows.length; index++) {
                            // Each window's entry is the total before that window is added, which
                            // is the previous window's start plus its row count.
                            dataHolder.p[index] = rowCount;
                            // The update simplifies to rowCount = getStartPosition() +
                            // getNumRows() of this window, so earlier totals cancel out; windows
                            // starting at 0 with 10 rows and at 10 with 5 rows give p = {0, 10}
                            // and a final total of 15, and a second window starting at 8 with 7
                            // rows gives the same result.
                            rowCount += cursorWindows[index].getNumRows() - (rowCount - cursorWindows[index].getStartPosition());
                        }
                        // Only this branch changes its object after construction before returning
                        // it.
                        return dataHolder;
                    }
                    // WebImage: an int under id 1, a Uri decoded with Uri.CREATOR under id 2 and
                    // ints under ids 3 and 4, passed in id order.
                    case 6: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        Uri uri = null;
                        int intField3 = 0;
                        int intField4 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                uri = (Uri) i_2.l(parcel, header, Uri.CREATOR);
                            } else if (fieldId == 3) {
                                intField3 = i_2.P(parcel, header);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                intField4 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new WebImage(intField1, uri, intField3, intField4);
                    }
                    // ClientIdentity: an int under id 1 and a string under id 2, the same layout
                    // as the Scope branch.
                    case 7: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        String stringField2 = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId != 2) {
                                i_2.Z(parcel, header);
                            } else {
                                stringField2 = i_2.m(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new ClientIdentity(intField1, stringField2);
                    }
                    // TelemetryData: an int under id 1 and a list of MethodInvocation under id 2.
                    case 8: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        ArrayList invocations = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId != 2) {
                                i_2.Z(parcel, header);
                            } else {
                                // p takes MethodInvocation.CREATOR and yields an ArrayList, which
                                // stays null when id 2 is absent.
                                invocations = i_2.p(parcel, header, MethodInvocation.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        // The list leads the constructor even though its id is 2.
                        return new TelemetryData(invocations, intField1);
                    }
                    // MethodInvocation: nine fields, three ints, two longs, two strings and two
                    // more ints, passed to the constructor in id order.
                    case 9: {
                        int end = i_2.c0(parcel);
                        // Starts at -1, unlike the other locals, so a parcel without id 9 produces
                        // -1 for that argument rather than 0.
                        int intField9 = -1;
                        String stringField6 = null;
                        String stringField7 = null;
                        int intField1 = 0;
                        int intField8 = 0;
                        int intField2 = 0;
                        int intField3 = 0;
                        long longField4 = 0;
                        long longField5 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            switch ((char) header) {
                                case 1:
                                    intField1 = i_2.P(parcel, header);
                                    break;
                                case 2:
                                    intField2 = i_2.P(parcel, header);
                                    break;
                                case 3:
                                    intField3 = i_2.P(parcel, header);
                                    break;
                                case 4:
                                    // Ids 4 and 5 are the only fields in this branch read with Q
                                    // into longs.
                                    longField4 = i_2.Q(parcel, header);
                                    break;
                                case 5:
                                    longField5 = i_2.Q(parcel, header);
                                    break;
                                case 6:
                                    stringField6 = i_2.m(parcel, header);
                                    break;
                                case 7:
                                    stringField7 = i_2.m(parcel, header);
                                    break;
                                case 8:
                                    intField8 = i_2.P(parcel, header);
                                    break;
                                case 9:
                                    intField9 = i_2.P(parcel, header);
                                    break;
                                default:
                                    i_2.Z(parcel, header);
                                    break;
                            }
                        }
                        i_2.r(parcel, end);
                        return new MethodInvocation(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
                    }
                    // zat: an int, an Account, an int and a GoogleSignInAccount under ids 1 to 4,
                    // passed in id order.
                    case 10: {
                        int end = i_2.c0(parcel);
                        Account account = null;
                        GoogleSignInAccount googleSignInAccount = null;
                        int intField1 = 0;
                        int intField3 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                account = (Account) i_2.l(parcel, header, Account.CREATOR);
                            } else if (fieldId == 3) {
                                intField3 = i_2.P(parcel, header);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                googleSignInAccount = (GoogleSignInAccount) i_2.l(parcel, header, GoogleSignInAccount.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zat(intField1, account, intField3, googleSignInAccount);
                    }
                    // zav: id 2 is a binder read with O, and ids 4 and 5 are booleans read with L.
                    case 11: {
                        int end = i_2.c0(parcel);
                        boolean boolField4 = false;
                        boolean boolField5 = false;
                        ConnectionResult connectionResult = null;
                        IBinder binder = null;
                        int intField1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                binder = i_2.O(parcel, header);
                            } else if (fieldId == 3) {
                                connectionResult = (ConnectionResult) i_2.l(parcel, header, ConnectionResult.CREATOR);
                            } else if (fieldId == 4) {
                                boolField4 = i_2.L(parcel, header);
                            } else if (fieldId != 5) {
                                i_2.Z(parcel, header);
                            } else {
                                boolField5 = i_2.L(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        // Arguments follow id order 1 to 5.
                        return new zav(intField1, binder, connectionResult, boolField4, boolField5);
                    }
                    // zax: three ints under ids 1 to 3 and a Scope array under id 4.
                    case 12: {
                        int end = i_2.c0(parcel);
                        int intField3 = 0;
                        int intField2 = 0;
                        int intField1 = 0;
                        Scope[] scopes = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                intField2 = i_2.P(parcel, header);
                            } else if (fieldId == 3) {
                                intField3 = i_2.P(parcel, header);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                // o with Scope.CREATOR returns the array, cast to Scope[]; when id
                                // 4 is absent, scopes stays null.
                                scopes = (Scope[]) i_2.o(parcel, header, Scope.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zax(intField1, intField2, intField3, scopes);
                    }
                    // RootTelemetryConfiguration: ints under ids 1, 4 and 5, booleans under ids 2
                    // and 3.
                    case 13: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        int intField4 = 0;
                        int intField5 = 0;
                        boolean boolField2 = false;
                        boolean boolField3 = false;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                boolField2 = i_2.L(parcel, header);
                            } else if (fieldId == 3) {
                                boolField3 = i_2.L(parcel, header);
                            } else if (fieldId == 4) {
                                intField4 = i_2.P(parcel, header);
                            } else if (fieldId != 5) {
                                i_2.Z(parcel, header);
                            } else {
                                intField5 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        // Constructor order is 1, 4, 5, 2, 3: the three ints first, then the two
                        // booleans, so moving an id here means moving the matching argument too.
                        return new RootTelemetryConfiguration(intField1, intField4, intField5, boolField2, boolField3);
                    }
                    // zzak: a single int under id 1; every other id goes to Z.
                    case 14: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            if ((char) header != 1) {
                                i_2.Z(parcel, header);
                            } else {
                                intField1 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zzak(intField1);
                    }
                    case 15:
                        // BinderWrapper is handed the parcel itself; this branch reads no header
                        // and never calls c0 or r.
                        return new BinderWrapper(parcel);
                    // zzk: a Bundle, a Feature array, an int and a
                    // ConnectionTelemetryConfiguration under ids 1 to 4, passed in id order.
                    case 16: {
                        int end = i_2.c0(parcel);
                        Bundle bundle = null;
                        Feature[] features = null;
                        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                        int intField3 = 0;

                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                bundle = i_2.h(parcel, header);
                            } else if (fieldId == 2) {
                                features = (Feature[]) i_2.o(parcel, header, Feature.CREATOR);
                            } else if (fieldId == 3) {
                                intField3 = i_2.P(parcel, header);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) i_2.l(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zzk(bundle, features, intField3, connectionTelemetryConfiguration);
                    }
                    // ConnectionTelemetryConfiguration: a nested RootTelemetryConfiguration, two
                    // booleans, two int arrays read with k and an int, passed in id order 1 to 6.
                    case 17: {
                        int end = i_2.c0(parcel);
                        RootTelemetryConfiguration rootTelemetryConfiguration = null;
                        boolean boolField2 = false;
                        boolean boolField3 = false;

                        int intField5 = 0;
                        int[] intsField4 = null;
                        int[] intsField6 = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            switch ((char) header) {
                                case 1:
                                    rootTelemetryConfiguration = (RootTelemetryConfiguration) i_2.l(parcel, header, RootTelemetryConfiguration.CREATOR);
                                    break;
                                case 2:
                                    boolField2 = i_2.L(parcel, header);
                                    break;
                                case 3:
                                    boolField3 = i_2.L(parcel, header);
                                    break;
                                case 4:
                                    // Ids 4 and 6 are both int arrays; a missing one stays null
                                    // rather than becoming an empty array.
                                    intsField4 = i_2.k(parcel, header);
                                    break;
                                case 5:
                                    intField5 = i_2.P(parcel, header);
                                    break;
                                case 6:
                                    intsField6 = i_2.k(parcel, header);
                                    break;
                                default:
                                    i_2.Z(parcel, header);
                                    break;
                            }
                        }
                        i_2.r(parcel, end);
                        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, boolField2, boolField3, intsField4, intField5, intsField6);
                    }
                    // GetServiceRequest: fourteen fields with ids 1 to 8 and 10 to 15;
                    // writeGetServiceRequest at the end of the class emits the same ids, so the
                    // two have to change together.
                    case 18: {
                        int end = i_2.c0(parcel);

                        // Defaults for absent ids are not null here: scopes start as the static
                        // array C, the bundle as a new empty Bundle and both feature arrays as the
                        // static array K.
                        Scope[] scopes = GetServiceRequest.C;
                        Bundle bundle = new Bundle();
                        Feature[] featuresField10 = GetServiceRequest.K;
                        // Takes the K array that featuresField10 starts with, not whatever id 10
                        // later provides, so a parcel carrying id 10 but not id 11 still yields K
                        // for field 11.
                        Feature[] featuresField11 = featuresField10;
                        int intField1 = 0;
                        IBinder binder = null;
                        Account account = null;
                        int intField2 = 0;
                        int intField3 = 0;
                        String stringField4 = null;
                        boolean boolField12 = false;
                        int intField13 = 0;
                        boolean boolField14 = false;
                        String stringField15 = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            // Id 9 has no case and goes to Z like any unknown id.
                            switch ((char) header) {
                                case 1:
                                    intField1 = i_2.P(parcel, header);
                                    break;
                                case 2:
                                    intField2 = i_2.P(parcel, header);
                                    break;
                                case 3:
                                    intField3 = i_2.P(parcel, header);
                                    break;
                                case 4:
                                    stringField4 = i_2.m(parcel, header);
                                    break;
                                case 5:
                                    binder = i_2.O(parcel, header);
                                    break;
                                case 6:
                                    scopes = (Scope[]) i_2.o(parcel, header, Scope.CREATOR);
                                    break;
                                case 7:
                                    bundle = i_2.h(parcel, header);
                                    break;
                                case 8:
                                    account = (Account) i_2.l(parcel, header, Account.CREATOR);
                                    break;
                                case 10:
                                    featuresField10 = (Feature[]) i_2.o(parcel, header, Feature.CREATOR);
                                    break;
                                case 11:
                                    featuresField11 = (Feature[]) i_2.o(parcel, header, Feature.CREATOR);
                                    break;
                                case 12:
                                    boolField12 = i_2.L(parcel, header);
                                    break;
                                case 13:
                                    intField13 = i_2.P(parcel, header);
                                    break;
                                case 14:
                                    boolField14 = i_2.L(parcel, header);
                                    break;
                                case 15:
                                    stringField15 = i_2.m(parcel, header);
                                    break;
                                default:
                                    i_2.Z(parcel, header);
                                    break;
                            }
                        }
                        i_2.r(parcel, end);
                        // Arguments follow id order, 1 through 15 with 9 skipped.
                        return new GetServiceRequest(intField1, intField2, intField3, stringField4, binder, scopes, bundle, account, featuresField10, featuresField11, boolField12, intField13, boolField14, stringField15);
                    }
                    // zaa: an int under id 1 and a StringToIntConverter under id 2, decoded with
                    // that class's CREATOR.
                    case 19: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        StringToIntConverter stringToIntConverter = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId != 2) {
                                i_2.Z(parcel, header);
                            } else {
                                stringToIntConverter = (StringToIntConverter) i_2.l(parcel, header, StringToIntConverter.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zaa(intField1, stringToIntConverter);
                    }
                    // StringToIntConverter: an int under id 1 and a list of zac decoded with
                    // zac.CREATOR under id 2.
                    case 20: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        ArrayList entries = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId != 2) {
                                i_2.Z(parcel, header);
                            } else {
                                entries = i_2.p(parcel, header, zac.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new StringToIntConverter(intField1, entries);
                    }
                    // zac: an int, a string and an int under ids 1 to 3.
                    case 21: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        String stringField2 = null;
                        int intField3 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                stringField2 = i_2.m(parcel, header);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                intField3 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        // Constructor order is 1, 3, 2: both ints come before the string.
                        return new zac(intField1, intField3, stringField2);
                    }
                    // zam: an int, a string and a FastJsonResponse$Field under ids 1 to 3, passed
                    // in id order.
                    case 22: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        FastJsonResponse$Field field = null;
                        String stringField2 = null;

                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                stringField2 = i_2.m(parcel, header);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                field = (FastJsonResponse$Field) i_2.l(parcel, header, FastJsonResponse$Field.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zam(intField1, stringField2, field);
                    }
                    // zan: an int under id 1, a list of zal under id 2 and a string under id 3.
                    case 23: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        String stringField3 = null;
                        ArrayList entries = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                entries = i_2.p(parcel, header, zal.CREATOR);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                stringField3 = i_2.m(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        // Constructor order is 1, 3, 2, so the string precedes the list.
                        return new zan(intField1, stringField3, entries);
                    }
                    // zal: an int, a string and a list of zam under ids 1 to 3; together with the
                    // zan and zam branches this forms the chain zan → zal → zam →
                    // FastJsonResponse$Field, each level decoded with the next class's CREATOR.
                    case 24: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        String stringField2 = null;
                        ArrayList entries = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                stringField2 = i_2.m(parcel, header);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                entries = i_2.p(parcel, header, zam.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new zal(intField1, stringField2, entries);
                    }
                    // SafeParcelResponse: an int under id 1, the raw bytes of a nested parcel
                    // under id 2 and a zan under id 3.
                    case 25: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        Parcel nestedParcel = null;
                        zan fieldMappings = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                // copy the nested parcel's bytes into a parcel of its own
                                int size = i_2.V(parcel, header);
                                // Marks the start of the nested bytes once V has returned; both
                                // the copy and the jump are measured from it.
                                int position = parcel.dataPosition();
                                // Size 0 means no nested parcel: nothing is obtained and the local
                                // stays null.
                                if (size == 0) {
                                    nestedParcel = null;
                                } else {
                                    // Parcel.obtain gives a separate parcel that is passed on to
                                    // SafeParcelResponse; this method never recycles it.
                                    nestedParcel = Parcel.obtain();
                                    // Copies size bytes starting at position; with position 200
                                    // and size 64, the new parcel receives bytes 200 to 263.
                                    nestedParcel.appendFrom(parcel, position, size);
                                    // Moves the outer parcel past the copied bytes so the next
                                    // header is read after them.
                                    parcel.setDataPosition(position + size);
                                }
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                // Decoded with zan.CREATOR; stays null when id 3 is absent.
                                fieldMappings = (zan) i_2.l(parcel, header, zan.CREATOR);
                            }
                        }
                        i_2.r(parcel, end);
                        return new SafeParcelResponse(intField1, nestedParcel, fieldMappings);
                    }
                    // FavaDiagnosticsEntity: an int, a string and an int under ids 1 to 3.
                    case 26: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        String stringField2 = null;
                        int intField3 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                stringField2 = i_2.m(parcel, header);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                intField3 = i_2.P(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        // Constructor order is 1, 3, 2, the same as in the zac branch.
                        return new FavaDiagnosticsEntity(intField1, intField3, stringField2);
                    }
                    // WakeLockEvent: fifteen fields under ids 1, 2, 4, 5, 6, 8 and 10 to 18; ids
                    // 3, 7 and 9 have no case and go to Z.
                    case 27: {
                        int end = i_2.c0(parcel);
                        float floatField15 = 0.0F;
                        long longField2 = 0L;
                        long longField8 = 0L;
                        long longField16 = 0L;
                        int intField1 = 0;
                        int intField11 = 0;
                        int intField5 = 0;
                        int intField14 = 0;
                        boolean boolField18 = false;
                        String stringField4 = null;
                        ArrayList listField6 = null;
                        String stringField12 = null;
                        String stringField10 = null;
                        String stringField13 = null;
                        String stringField17 = null;

                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            // Every local here starts at a plain default of 0, 0L, 0.0F, false or
                            // null.
                            switch ((char) header) {
                                case 1:
                                    intField1 = i_2.P(parcel, header);
                                    break;
                                case 2:
                                    longField2 = i_2.Q(parcel, header);
                                    break;
                                case 4:
                                    stringField4 = i_2.m(parcel, header);
                                    break;
                                case 5:
                                    intField5 = i_2.P(parcel, header);
                                    break;
                                case 6:
                                    // n is called without a CREATOR, unlike the list reads in the
                                    // other branches.
                                    listField6 = i_2.n(parcel, header);
                                    break;
                                case 8:
                                    longField8 = i_2.Q(parcel, header);
                                    break;
                                case 10:
                                    stringField10 = i_2.m(parcel, header);
                                    break;
                                case 11:
                                    intField11 = i_2.P(parcel, header);
                                    break;
                                case 12:
                                    stringField12 = i_2.m(parcel, header);
                                    break;
                                case 13:
                                    stringField13 = i_2.m(parcel, header);
                                    break;
                                case 14:
                                    intField14 = i_2.P(parcel, header);
                                    break;
                                case 15:
                                    // Id 15 is the only field in this class read with a raw Parcel
                                    // call; o0 is called with the header and 4 before readFloat.
                                    i_2.o0(parcel, header, 4);
                                    floatField15 = parcel.readFloat();
                                    break;
                                case 16:
                                    longField16 = i_2.Q(parcel, header);
                                    break;
                                case 17:
                                    stringField17 = i_2.m(parcel, header);
                                    break;
                                case 18:
                                    boolField18 = i_2.L(parcel, header);
                                    break;
                                default:
                                    i_2.Z(parcel, header);
                                    break;
                            }
                        }
                        i_2.r(parcel, end);
                        // Constructor order differs from id order: 1, 2, 11, 4, 5, 6, 12, 8, 14,
                        // 10, 13, 15, 16, 17, 18, so a new or moved field has to be placed by
                        // constructor position, not by id.
                        return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, listField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16, stringField17, boolField18);
                    }
                    // ConnectionResult: two ints, a PendingIntent and a string under ids 1 to 4,
                    // passed in id order.
                    case 28: {
                        int end = i_2.c0(parcel);
                        int intField1 = 0;
                        int intField2 = 0;
                        PendingIntent pendingIntent = null;
                        String stringField4 = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                intField1 = i_2.P(parcel, header);
                            } else if (fieldId == 2) {
                                intField2 = i_2.P(parcel, header);
                            } else if (fieldId == 3) {
                                pendingIntent = (PendingIntent) i_2.l(parcel, header, PendingIntent.CREATOR);
                            } else if (fieldId != 4) {
                                i_2.Z(parcel, header);
                            } else {
                                stringField4 = i_2.m(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new ConnectionResult(intField1, intField2, pendingIntent, stringField4);
                    }
                    // Feature: reached for every code outside 0 to 28, with a string under id 1,
                    // an int under id 2 and a long under id 3 read with Q.
                    default: {
                        int end = i_2.c0(parcel);
                        String stringField1 = null;
                        int intField2 = 0;
                        // Starts at -1, so a parcel without id 3 yields -1 for the long rather
                        // than 0.
                        long longField3 = -1;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                stringField1 = i_2.m(parcel, header);
                            } else if (fieldId == 2) {
                                intField2 = i_2.P(parcel, header);
                            } else if (fieldId != 3) {
                                i_2.Z(parcel, header);
                            } else {
                                longField3 = i_2.Q(parcel, header);
                            }
                        }
                        i_2.r(parcel, end);
                        return new Feature(stringField1, intField2, longField3);
                    }
                }
            }

            /**
             * Creates the typed array a Parcel fills when reading a Parcelable array, with i as
             * its length; a negative i throws NegativeArraySizeException.
             */
            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i) {
                // Each case names the same class as the matching createFromParcel branch, e.g.
                // type 5 gives DataHolder[i] and type 25 SafeParcelResponse[i].
                switch (this.type) {
                    case 0:
                        return new CloudMessage[i];
                    case 1:
                        return new zzd[i];
                    case 2:
                        return new Scope[i];
                    case 3:
                        return new Status[i];
                    case 4:
                        return new BitmapTeleporter[i];
                    case 5:
                        return new DataHolder[i];
                    case 6:
                        return new WebImage[i];
                    case 7:
                        return new ClientIdentity[i];
                    case 8:
                        return new TelemetryData[i];
                    case 9:
                        return new MethodInvocation[i];
                    case 10:
                        return new zat[i];
                    case 11:
                        return new zav[i];
                    case 12:
                        return new zax[i];
                    case 13:
                        return new RootTelemetryConfiguration[i];
                    case 14:
                        return new zzak[i];
                    case 15:
                        return new BinderWrapper[i];
                    case 16:
                        return new zzk[i];
                    case 17:
                        return new ConnectionTelemetryConfiguration[i];
                    case 18:
                        return new GetServiceRequest[i];
                    case 19:
                        return new zaa[i];
                    case 20:
                        return new StringToIntConverter[i];
                    case 21:
                        return new zac[i];
                    case 22:
                        return new zam[i];
                    case 23:
                        return new zan[i];
                    case 24:
                        return new zal[i];
                    case 25:
                        return new SafeParcelResponse[i];
                    case 26:
                        return new FavaDiagnosticsEntity[i];
                    case 27:
                        return new WakeLockEvent[i];
                    case 28:
                        return new ConnectionResult[i];
                    default:
                        // Feature[i] matches the default decoding branch, so an unknown code still
                        // gets an array of the objects it decodes.
                        return new Feature[i];
                }
            }

        /**
         * Writes a GetServiceRequest so the code 18 branch of createFromParcel can read it back
         * under the same ids, 1 to 8 and 10 to 15, each matched to the reader call used for that
         * id there. i is passed on only to the calls for ids 6, 8, 10 and 11.
         */
        public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
            // The value returned by C is kept and handed to E after the last field, so all field
            // writes sit between these two calls.
            int start = z0_2.C(parcel, 20293);
            // Ids 1, 2, 3 and 13 are written with s; the reader takes these four ints with P.
            z0_2.s(parcel, 1, getServiceRequest.a_2);
            z0_2.s(parcel, 2, getServiceRequest.c);
            z0_2.s(parcel, 3, getServiceRequest.d);
            // Ids 4 and 15 are written with v; the reader takes these two strings with m.
            z0_2.v(parcel, 4, getServiceRequest.e);
            // Id 5 is the binder, which the reader takes with O.
            z0_2.r(parcel, 5, getServiceRequest.f);
            // x writes the Scope array here and the two Feature arrays under ids 10 and 11, all of
            // which the reader decodes with o and a CREATOR.
            z0_2.x(parcel, 6, getServiceRequest.g, i);
            // Id 7 is the Bundle, which the reader takes with h.
            z0_2.q(parcel, 7, getServiceRequest.p);
            // Id 8 is the Account, which the reader decodes with l and Account.CREATOR.
            z0_2.u(parcel, 8, getServiceRequest.u, i);
            z0_2.x(parcel, 10, getServiceRequest.v, i);
            z0_2.x(parcel, 11, getServiceRequest.w, i);
            // Ids 12 and 14 are the booleans, written with p and taken by the reader with L.
            z0_2.p(parcel, 12, getServiceRequest.x);
            z0_2.s(parcel, 13, getServiceRequest.y);
            z0_2.p(parcel, 14, getServiceRequest.z);
            z0_2.v(parcel, 15, getServiceRequest.A);
            // Called last, with the value C returned before the first field was written.
            z0_2.E(parcel, start);
        }
}
