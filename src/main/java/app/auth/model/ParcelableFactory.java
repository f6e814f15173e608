/*
 * Rebuilds many different parcelable models from a Parcel through one Parcelable.Creator class,
 * with the int given at construction choosing the model. createFromParcel and newArray switch on
 * that same int; cases 0 to 16 each name a model, and every other value falls to UserInput. Each
 * case reads fields in one fixed order that must match the order in which they were written. A few
 * encodings repeat throughout: a nullable boxed value or object is an int flag followed by the
 * value only when the flag is nonzero, and a list is an int count followed by that many items.
 * Nested models are read through their own CREATOR.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AssociatedLinesItem;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.ContractsItem;
import com.valsaro.commonssdk.models.CustomersItem;
import com.valsaro.commonssdk.models.ExtendedLinesItem;
import com.valsaro.commonssdk.models.IamProfile;
import com.valsaro.commonssdk.models.Location;
import com.valsaro.commonssdk.models.PendingNotificationResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.models.UserInfoDetails;
import com.valsaro.commonssdk.models.UserInput;
import com.valsaro.commonssdk.ntp.TimeInfo;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth;
import com.valsaro.datsdk.helperlib.sit.http.MultiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

/* Creator shared by several parcelable models; switching_field selects which model is read. */
public final class ParcelableFactory<T> implements Parcelable.Creator<T> {
    /**
     * Fixed at construction; it decides both the model built by createFromParcel and the array
     * type made by newArray.
     */
    public final int modelIndex;

    public ParcelableFactory(int modelIndex) {
        this.modelIndex = modelIndex;
    }

    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        // Declared outside the switch; only case 16 assigns it.
        Boolean skipVerifyRequestorId;
        // Reads in each case consume the parcel strictly in sequence, so a read that is added,
        // dropped or reordered shifts every later field and garbles the result.
        switch (this.modelIndex) {
            case 0:
                // The parcel is null-checked in each case, except cases 5 and 7, which pass it to
                // a constructor.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                // Nullable Integer encoding: a leading int of 0 means null and no value follows;
                // otherwise the next int is the value. Example: ints 1, 42 give 42, while a single
                // 0 gives null and the next read starts on the following field.
                Integer valueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                String readString17 = parcel.readString();
                String readString18 = parcel.readString();
                Integer valueOf2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // Nullable Boolean encoding: a presence flag, then an int where nonzero means
                // true. Example: ints 1, 0 give false, and 0 alone gives null.
                Boolean valueOf3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString19 = parcel.readString();
                Integer valueOf4 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString20 = parcel.readString();
                Integer valueOf5 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString21 = parcel.readString();
                String readString22 = parcel.readString();
                String readString23 = parcel.readString();
                Boolean valueOf6 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString24 = parcel.readString();
                Boolean valueOf7 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString25 = parcel.readString();
                String readString26 = parcel.readString();
                String readString27 = parcel.readString();
                String readString28 = parcel.readString();
                // The list has no presence flag, so it is never null: a count of 0 gives an empty
                // list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    // Items carry no per-item null flag; each is a complete CustomersItem.
                    arrayList.add(CustomersItem.CREATOR.createFromParcel(parcel));
                }
                String readString29 = parcel.readString();
                String readString30 = parcel.readString();
                String readString31 = parcel.readString();
                Integer valueOf8 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString32 = parcel.readString();
                Boolean valueOf9 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString33 = parcel.readString();
                Boolean valueOf10 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString34 = parcel.readString();
                Boolean valueOf11 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString35 = parcel.readString();
                Integer valueOf12 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString36 = parcel.readString();
                String readString37 = parcel.readString();
                Boolean valueOf13 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString38 = parcel.readString();
                String readString39 = parcel.readString();
                // The arguments follow the read order, which must line up position by position
                // with the ContractsItem constructor.
                return (T) new ContractsItem(readString, readString2, readString3, readString4, readString5, createStringArrayList, readString6, readString7, readString8, readString9, readString10, readString11, readString12, readString13, valueOf, readString14, readString15, readString16, readString17, readString18, valueOf2, valueOf3, readString19, valueOf4, readString20, valueOf5, readString21, readString22, readString23, valueOf6, readString24, valueOf7, readString25, readString26, readString27, readString28, arrayList, readString29, readString30, readString31, valueOf8, readString32, valueOf9, readString33, valueOf10, readString34, valueOf11, readString35, valueOf12, readString36, readString37, valueOf13, readString38, readString39);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String billingAccountCode = parcel.readString();
                String statusDate = parcel.readString();
                String billingAccountType = parcel.readString();
                int contractCount = parcel.readInt();
                ArrayList contracts = new ArrayList(contractCount);
                for (int i = 0; i != contractCount; i++) {
                    // Each contract is a full ContractsItem, read with the same layout as case 0.
                    contracts.add(ContractsItem.CREATOR.createFromParcel(parcel));
                }
                // Four nullable ints in a row, each with its own presence flag.
                Integer contractsPagingFromIndex = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer contractsPagingToIndex = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer billCyclePeriod = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer totalContractsPerQuery = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String businessLine = parcel.readString();
                String paymentOption = parcel.readString();
                int customerCount = parcel.readInt();
                ArrayList customers = new ArrayList(customerCount);
                for (int i = 0; i != customerCount; i++) {
                    customers.add(CustomersItem.CREATOR.createFromParcel(parcel));
                }
                Integer numberOfContractsOnBA = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String status = parcel.readString();
                return (T) new ExtendedLinesItem(billingAccountCode, statusDate, billingAccountType, contracts, contractsPagingFromIndex, contractsPagingToIndex, billCyclePeriod, totalContractsPerQuery, businessLine, paymentOption, customers, numberOfContractsOnBA, status);
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments from left to right, so these inline reads happen in
                // argument order and that order is the wire layout.
                return (T) new CustomersItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString());
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String token = parcel.readString();
                String tokenType = parcel.readString();
                // The time-to-live travels as a float, not a string or an int.
                float tokenTtl = parcel.readFloat();
                String code = parcel.readString();
                String ssoSessionId = parcel.readString();
                String ssoSessionTtl = parcel.readString();
                String scope = parcel.readString();
                String uuid = parcel.readString();
                String tmobileId = parcel.readString();
                String sessionNumber = parcel.readString();
                // This is a list of maps. An outer count is followed, for each map, by its own
                // entry count and then alternating key and value strings. Example: counts 1 and 2,
                // then four strings, give one map with two entries. If both keys are equal,
                // HashMap.put keeps only the second value.
                int idTokenCount = parcel.readInt();
                ArrayList accessIdTokens = new ArrayList(idTokenCount);
                for (int i = 0; i != idTokenCount; i++) {
                    int entryCount = parcel.readInt();
                    HashMap hashMap = new HashMap(entryCount);
                    for (int j = 0; j != entryCount; j++) {
                        hashMap.put(parcel.readString(), parcel.readString());
                    }
                    accessIdTokens.add(hashMap);
                }
                String user_input = parcel.readString();
                // Nullable nested object: a flag of 0 means absent; otherwise the object's CREATOR
                // reads it in place.
                UserInput userInput = parcel.readInt() == 0 ? null : UserInput.CREATOR.createFromParcel(parcel);
                UserInfoDetails userInfoDetails = parcel.readInt() == 0 ? null : UserInfoDetails.CREATOR.createFromParcel(parcel);
                String statusCode = parcel.readString();
                String redirectUri = parcel.readString();
                String refresh_token = parcel.readString();
                String firstName = parcel.readString();
                String refreshToken = parcel.readString();
                return (T) new AccessToken(token, tokenType, tokenTtl, code, ssoSessionId, ssoSessionTtl, scope, uuid, tmobileId, sessionNumber, accessIdTokens, user_input, userInput, userInfoDetails, statusCode, redirectUri, refresh_token, firstName, refreshToken);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The two nullable objects come first, then the counted SessionAction list, then
                // one trailing string, which is read last because of argument order.
                AccessToken accessToken = parcel.readInt() == 0 ? null : AccessToken.CREATOR.createFromParcel(parcel);
                AuthCode authCode = parcel.readInt() == 0 ? null : AuthCode.CREATOR.createFromParcel(parcel);
                int sessionActionCount = parcel.readInt();
                ArrayList sessionActions = new ArrayList(sessionActionCount);
                for (int i = 0; i != sessionActionCount; i++) {
                    sessionActions.add(SessionAction.CREATOR.createFromParcel(parcel));
                }
                return (T) new AccessTokenResponse(accessToken, authCode, sessionActions, parcel.readString());
            case 5:
                // The class's Parcel constructor reads the whole layout itself.
                return (T) new AkaTokenRequestWith3GppAuth(parcel);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Four strings, then two doubles, then a final string.
                return (T) new Location(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString());
            case 7:
                return (T) new MultiRequest(parcel);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read and discarded so that the parcel position moves past it;
                // SessionAction is built without any fields.
                parcel.readInt();
                return (T) new SessionAction();
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return (T) new IamProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 10:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The array travels as its JSON text; a stored null stays null.
                int sprintStatusCode = parcel.readInt();
                String sprintUrls = parcel.readString();
                try {
                    // A malformed JSON text throws JSONException, which is rethrown as
                    // IllegalArgumentException.
                    return (T) new SprintUserCallBackData(sprintStatusCode, sprintUrls == null ? null : new JSONArray(sprintUrls));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Three longs, then a serialized object cast to Exception. A stored null gives
                // null, and a serialized object of any other type makes the cast throw
                // ClassCastException.
                return (T) new TimeInfo(parcel.readLong(), parcel.readLong(), parcel.readLong(), (Exception) parcel.readSerializable());
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A string followed by a string list; there is no presence flag before the list.
                return (T) new AssociatedLinesItem(parcel.readString(), parcel.createStringArrayList());
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nine strings, then a nullable UserInput behind its presence flag.
                return (T) new AuthCode(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : UserInput.CREATOR.createFromParcel(parcel));
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The same layout as case 4, without the leading AccessToken.
                AuthCode codeResponseAuthCode = parcel.readInt() == 0 ? null : AuthCode.CREATOR.createFromParcel(parcel);
                int codeResponseActionCount = parcel.readInt();
                ArrayList codeResponseActions = new ArrayList(codeResponseActionCount);
                for (int i = 0; i != codeResponseActionCount; i++) {
                    codeResponseActions.add(SessionAction.CREATOR.createFromParcel(parcel));
                }
                return (T) new AuthCodeResponse(codeResponseAuthCode, codeResponseActions, parcel.readString());
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // IamProfile is optional, but the two lists that follow always carry a count.
                IamProfile iamProfile = parcel.readInt() == 0 ? null : IamProfile.CREATOR.createFromParcel(parcel);
                int associatedLineCount = parcel.readInt();
                ArrayList associatedLines = new ArrayList(associatedLineCount);
                for (int i = 0; i != associatedLineCount; i++) {
                    associatedLines.add(AssociatedLinesItem.CREATOR.createFromParcel(parcel));
                }
                int extendedLineCount = parcel.readInt();
                ArrayList extendedLines = new ArrayList(extendedLineCount);
                for (int i = 0; i != extendedLineCount; i++) {
                    extendedLines.add(ExtendedLinesItem.CREATOR.createFromParcel(parcel));
                }
                LinkedHashMap userInfoMap;
                // A nullable map: a flag, then an entry count, then for each entry a string key
                // and a value written with writeValue. LinkedHashMap keeps the entries in the
                // order they were read.
                if (parcel.readInt() == 0) {
                    userInfoMap = null;
                } else {
                    int entryCount = parcel.readInt();
                    userInfoMap = new LinkedHashMap(entryCount);
                    for (int i = 0; i != entryCount; i++) {
                        // The class loader from UserInfoDetails resolves the classes of parcelled
                        // values inside readValue.
                        userInfoMap.put(parcel.readString(), parcel.readValue(UserInfoDetails.class.getClassLoader()));
                    }
                }
                return (T) new UserInfoDetails(iamProfile, associatedLines, extendedLines, userInfoMap);
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String pushType = parcel.readString();
                // The string array carries its own length.
                String[] authenticationOrder = parcel.createStringArray();
                String pushRequestorId = parcel.readString();
                String deeplinkUrl = parcel.readString();
                String body = parcel.readString();
                String title = parcel.readString();
                String requestId = parcel.readString();
                if (parcel.readInt() == 0) {
                    skipVerifyRequestorId = null;
                } else {
                    skipVerifyRequestorId = Boolean.valueOf(parcel.readInt() != 0);
                }
                // After the nullable Boolean come one string and then a nullable Location behind
                // its presence flag.
                return (T) new PendingNotificationResponse(pushType, authenticationOrder, pushRequestorId, deeplinkUrl, body, title, requestId, skipVerifyRequestorId, parcel.readString(), parcel.readInt() == 0 ? null : Location.CREATOR.createFromParcel(parcel));
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Every modelIndex outside 0 to 16, negative values included, reads a UserInput of
                // two strings.
                return (T) new UserInput(parcel.readString(), parcel.readString());
        }
    }

    /**
     * Returns an array of length size whose slots are all null, with the same model mapping as
     * createFromParcel.
     */
    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T[] newArray(int size) {
        // The case numbers must stay in step with createFromParcel. The cast to T[] is unchecked,
        // so if T does not match the model chosen by modelIndex, the error only appears where the
        // array is used.
        switch (this.modelIndex) {
            case 0:
                return (T[]) new ContractsItem[size];
            case 1:
                return (T[]) new ExtendedLinesItem[size];
            case 2:
                return (T[]) new CustomersItem[size];
            case 3:
                return (T[]) new AccessToken[size];
            case 4:
                return (T[]) new AccessTokenResponse[size];
            case 5:
                return (T[]) new AkaTokenRequestWith3GppAuth[size];
            case 6:
                return (T[]) new Location[size];
            case 7:
                return (T[]) new MultiRequest[size];
            case 8:
                return (T[]) new SessionAction[size];
            case 9:
                return (T[]) new IamProfile[size];
            case 10:
                return (T[]) new SprintUserCallBackData[size];
            case 11:
                return (T[]) new TimeInfo[size];
            case 12:
                return (T[]) new AssociatedLinesItem[size];
            case 13:
                return (T[]) new AuthCode[size];
            case 14:
                return (T[]) new AuthCodeResponse[size];
            case 15:
                return (T[]) new UserInfoDetails[size];
            case 16:
                return (T[]) new PendingNotificationResponse[size];
            default:
                return (T[]) new UserInput[size];
        }
    }
}
