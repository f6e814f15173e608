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

import kotlin.jvm.internal.Intrinsics;

/* Creator shared by several parcelable models; switching_field selects which model is read. */
public final class ParcelableFactory<T> implements Parcelable.Creator<T> {
    /**
     * Selects the model this creator reads and the array type it makes; a value must mean the same
     * model in createFromParcel and in newArray. Any value other than 0 to 16 falls to the default
     * case, UserInput.
     */
    public final int switching_field;

    /**
     * The value is not range-checked here, so an unknown value silently yields the UserInput
     * creator.
     */
    public ParcelableFactory(int i) {
        this.switching_field = i;
    }

    /**
     * Reads fields in exactly the order and types the matching model wrote them. A parcel holds no
     * field names, so reordering, adding or dropping one read shifts every later field.
     */
    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        Boolean bool2;
        switch (this.switching_field) {
            case 0:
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
                // A nullable Integer is a presence int followed by the value only when the
                // presence int is nonzero. Flag 1 then 42 gives 42; flag 0 gives null and uses up
                // one int, not two.
                Integer valueOf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                String readString17 = parcel.readString();
                String readString18 = parcel.readString();
                Integer valueOf2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // A nullable Boolean uses the same presence int, then one int where any nonzero
                // value reads as true.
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
                // The list is length-prefixed: a count, then that many CustomersItem records
                // inline. A negative count makes the ArrayList constructor throw before any item
                // is read.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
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
                // Argument order must match the read order above, since the reads are bound to
                // locals in that order.
                return (T) new ContractsItem(readString, readString2, readString3, readString4, readString5, createStringArrayList, readString6, readString7, readString8, readString9, readString10, readString11, readString12, readString13, valueOf, readString14, readString15, readString16, readString17, readString18, valueOf2, valueOf3, readString19, valueOf4, readString20, valueOf5, readString21, readString22, readString23, valueOf6, readString24, valueOf7, readString25, readString26, readString27, readString28, arrayList, readString29, readString30, readString31, valueOf8, readString32, valueOf9, readString33, valueOf10, readString34, valueOf11, readString35, valueOf12, readString36, readString37, valueOf13, readString38, readString39);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString40 = parcel.readString();
                String readString41 = parcel.readString();
                String readString42 = parcel.readString();
                int readInt2 = parcel.readInt();
                // Each ContractsItem read here uses the full case 0 layout, including its own
                // nested CustomersItem list.
                ArrayList arrayList2 = new ArrayList(readInt2);
                for (int i2 = 0; i2 != readInt2; i2++) {
                    arrayList2.add(ContractsItem.CREATOR.createFromParcel(parcel));
                }
                Integer valueOf14 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer valueOf15 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer valueOf16 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer valueOf17 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString43 = parcel.readString();
                String readString44 = parcel.readString();
                int readInt3 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt3);
                for (int i3 = 0; i3 != readInt3; i3++) {
                    arrayList3.add(CustomersItem.CREATOR.createFromParcel(parcel));
                }
                Integer valueOf18 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString45 = parcel.readString();
                return (T) new ExtendedLinesItem(readString40, readString41, readString42, arrayList2, valueOf14, valueOf15, valueOf16, valueOf17, readString43, readString44, arrayList3, valueOf18, readString45);
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so these inline reads use the parcel in
                // argument order. Reordering the parameters reorders the reads.
                return (T) new CustomersItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString());
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString46 = parcel.readString();
                String readString47 = parcel.readString();
                // A float sits between strings here, and each read must use the type that was
                // written at that position.
                float readFloat = parcel.readFloat();
                String readString48 = parcel.readString();
                String readString49 = parcel.readString();
                String readString50 = parcel.readString();
                String readString51 = parcel.readString();
                String readString52 = parcel.readString();
                String readString53 = parcel.readString();
                String readString54 = parcel.readString();
                // A list of maps: an outer count, then for each map an entry count and that many
                // key and value string pairs. One map {a=b} reads as 1, 1, "a", "b". HashMap does
                // not keep the written entry order.
                int readInt4 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt4);
                for (int i4 = 0; i4 != readInt4; i4++) {
                    int readInt5 = parcel.readInt();
                    HashMap hashMap = new HashMap(readInt5);
                    for (int i5 = 0; i5 != readInt5; i5++) {
                        hashMap.put(parcel.readString(), parcel.readString());
                    }
                    arrayList4.add(hashMap);
                }
                String readString55 = parcel.readString();
                // A nested model is preceded by a presence int. A value of 0 gives null and uses
                // nothing more from the parcel.
                UserInput createFromParcel = (UserInput) (parcel.readInt() == 0 ? null : UserInput.CREATOR.createFromParcel(parcel));
                UserInfoDetails createFromParcel2 = (UserInfoDetails) (parcel.readInt() == 0 ? null : UserInfoDetails.CREATOR.createFromParcel(parcel));
                String readString56 = parcel.readString();
                String readString57 = parcel.readString();
                String readString58 = parcel.readString();
                String readString59 = parcel.readString();
                String readString60 = parcel.readString();
                return (T) new AccessToken(readString46, readString47, readFloat, readString48, readString49, readString50, readString51, readString52, readString53, readString54, arrayList4, readString55, createFromParcel, createFromParcel2, readString56, readString57, readString58, readString59, readString60);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                AccessToken createFromParcel3 = (AccessToken) (parcel.readInt() == 0 ? null : AccessToken.CREATOR.createFromParcel(parcel));
                AuthCode createFromParcel4 = (AuthCode) (parcel.readInt() == 0 ? null : AuthCode.CREATOR.createFromParcel(parcel));
                int readInt6 = parcel.readInt();
                ArrayList arrayList5 = new ArrayList(readInt6);
                for (int i6 = 0; i6 != readInt6; i6++) {
                    arrayList5.add(SessionAction.CREATOR.createFromParcel(parcel));
                }
                return (T) new AccessTokenResponse(createFromParcel3, createFromParcel4, arrayList5, parcel.readString());
            case 5:
                // This model and MultiRequest read themselves through their own parcel
                // constructors, with no null check done here first.
                return (T) new AkaTokenRequestWith3GppAuth(parcel);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return (T) new Location(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString());
            case 7:
                return (T) new MultiRequest(parcel);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read only to move past what was written. The object is built with no
                // arguments.
                parcel.readInt();
                return (T) new SessionAction();
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return (T) new IamProfile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 10:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // readValue uses this class loader. A stored null stays null, and any other
                // non-JSONArray value fails the cast.
                return (T) new SprintUserCallBackData(parcel.readInt(), (JSONArray) parcel.readValue(SprintUserCallBackData.class.getClassLoader()));
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Three longs in order, then a serialized value that must be an Exception or null
                // for the cast to pass.
                return (T) new TimeInfo(parcel.readLong(), parcel.readLong(), parcel.readLong(), (Exception) parcel.readSerializable());
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return (T) new AssociatedLinesItem(parcel.readString(), parcel.createStringArrayList());
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nine strings, then an optional UserInput behind its presence int.
                return (T) new AuthCode(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (UserInput) (parcel.readInt() == 0 ? null : UserInput.CREATOR.createFromParcel(parcel)));
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                AuthCode createFromParcel5 = (AuthCode) (parcel.readInt() == 0 ? null : AuthCode.CREATOR.createFromParcel(parcel));
                int readInt7 = parcel.readInt();
                ArrayList arrayList6 = new ArrayList(readInt7);
                for (int i7 = 0; i7 != readInt7; i7++) {
                    arrayList6.add(SessionAction.CREATOR.createFromParcel(parcel));
                }
                return (T) new AuthCodeResponse(createFromParcel5, arrayList6, parcel.readString());
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                IamProfile createFromParcel6 = (IamProfile) (parcel.readInt() == 0 ? null : IamProfile.CREATOR.createFromParcel(parcel));
                int readInt8 = parcel.readInt();
                ArrayList arrayList7 = new ArrayList(readInt8);
                for (int i8 = 0; i8 != readInt8; i8++) {
                    arrayList7.add(AssociatedLinesItem.CREATOR.createFromParcel(parcel));
                }
                int readInt9 = parcel.readInt();
                ArrayList arrayList8 = new ArrayList(readInt9);
                for (int i9 = 0; i9 != readInt9; i9++) {
                    arrayList8.add(ExtendedLinesItem.CREATOR.createFromParcel(parcel));
                }
                LinkedHashMap linkedHashMap;
                // The map has its own presence int, so null and an empty map stay distinct.
                // LinkedHashMap keeps the written entry order, and values go through readValue.
                if (parcel.readInt() == 0) {
                    linkedHashMap = null;
                } else {
                    int readInt10 = parcel.readInt();
                    linkedHashMap = new LinkedHashMap(readInt10);
                    for (int i10 = 0; i10 != readInt10; i10++) {
                        linkedHashMap.put(parcel.readString(), parcel.readValue(UserInfoDetails.class.getClassLoader()));
                    }
                }
                return (T) new UserInfoDetails(createFromParcel6, arrayList7, arrayList8, linkedHashMap);
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString61 = parcel.readString();
                // This is a String array, not a list like the other models. The written side must
                // match that form.
                String[] createStringArray = parcel.createStringArray();
                String readString62 = parcel.readString();
                String readString63 = parcel.readString();
                String readString64 = parcel.readString();
                String readString65 = parcel.readString();
                String readString66 = parcel.readString();
                if (parcel.readInt() == 0) {
                    bool2 = null;
                } else {
                    bool2 = Boolean.valueOf(parcel.readInt() != 0);
                }
                // After the Boolean come one string and an optional Location, both read inside the
                // argument list in order.
                return (T) new PendingNotificationResponse(readString61, createStringArray, readString62, readString63, readString64, readString65, readString66, bool2, parcel.readString(), (Location) (parcel.readInt() == 0 ? null : Location.CREATOR.createFromParcel(parcel)));
            // Also reached for 17 and any other value, not just for UserInput's own index.
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return (T) new UserInput(parcel.readString(), parcel.readString());
        }
    }

    /**
     * Returns an array of length i whose slots are all null, with the same model mapping as
     * createFromParcel.
     */
    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T[] newArray(int i) {
        switch (this.switching_field) {
            case 0:
                return (T[]) new ContractsItem[i];
            case 1:
                return (T[]) new ExtendedLinesItem[i];
            case 2:
                return (T[]) new CustomersItem[i];
            case 3:
                return (T[]) new AccessToken[i];
            case 4:
                return (T[]) new AccessTokenResponse[i];
            case 5:
                return (T[]) new AkaTokenRequestWith3GppAuth[i];
            case 6:
                return (T[]) new Location[i];
            case 7:
                return (T[]) new MultiRequest[i];
            case 8:
                return (T[]) new SessionAction[i];
            case 9:
                return (T[]) new IamProfile[i];
            case 10:
                return (T[]) new SprintUserCallBackData[i];
            case 11:
                return (T[]) new TimeInfo[i];
            case 12:
                return (T[]) new AssociatedLinesItem[i];
            case 13:
                return (T[]) new AuthCode[i];
            case 14:
                return (T[]) new AuthCodeResponse[i];
            case 15:
                return (T[]) new UserInfoDetails[i];
            case 16:
                return (T[]) new PendingNotificationResponse[i];
            default:
                return (T[]) new UserInput[i];
        }
    }
}
