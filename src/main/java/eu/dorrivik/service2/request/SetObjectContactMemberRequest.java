/*
 * Request for setting one contact member. It carries an id, an ACTION_SHORT action, a CONTACT_TYPE
 * type, name parts, three id strings and a nested Details object holding lists of address, email
 * and phone actions. Gson maps the fields to the annotated JSON keys, several of which are short
 * forms that differ from the field names. For Android parceling the BaseRequest part goes first,
 * then the id, the two enums as ordinals, the eight strings, and Details as a nested Parcelable.
 * The Parcel constructor mirrors that order exactly.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.AddressAction;
import eu.dorrivik.service2.model.EmailAction;
import eu.dorrivik.service2.model.PhoneAction;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactMemberRequest extends BaseRequest {

    private static final long SerialVersionUID = 1L;

    public static final Creator<SetObjectContactMemberRequest> CREATOR = new Creator<SetObjectContactMemberRequest>() {
        @Override
        public SetObjectContactMemberRequest createFromParcel(Parcel in) {
            return new SetObjectContactMemberRequest(in);
        }

        @Override
        public SetObjectContactMemberRequest[] newArray(int size) {
            return new SetObjectContactMemberRequest[size];
        }
    };

    @SerializedName("Id")
    @Expose
    private String mId;

    /**
     * The JSON key here is "Act", not "Action" as in other requests of this package.
     */
    @SerializedName("Act")
    @Expose
    private Contants.ACTION_SHORT mAction;

    /**
     * Gson handles this enum in JSON, but a Parcel stores only its ordinal.
     */
    @SerializedName("Type")
    @Expose
    private Contants.CONTACT_TYPE mType;

    @SerializedName("Gender")
    @Expose
    private String mGender;

    @SerializedName("FirstName")
    @Expose
    private String mFirstName;

    @SerializedName("Middle")
    @Expose
    private String mMiddleName;

    @SerializedName("Surname")
    @Expose
    private String mSurname;

    @SerializedName("LastName")
    @Expose
    private String mLastName;

    @SerializedName("RI")
    @Expose
    private String mRoleId;

    @SerializedName("FID")
    @Expose
    private String mFunctionId;

    @SerializedName("RID")
    @Expose
    private String mRelationId;

    /**
     * Created eagerly, so getDetails does not return null on a freshly built request. After
     * unparceling, the field holds whatever was written, including null.
     */
    @SerializedName("Details")
    @Expose
    private Details mDetails = new Details();

    public SetObjectContactMemberRequest() {

    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mId);
        // Both enums use -1 for null. For example, an action with ordinal 1 and a null type are
        // written as 1 and then -1.
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        // The eight strings follow in a fixed order: gender, first, middle, surname, last, role,
        // function, relation. The constructor reads the same sequence, so adding a field to only
        // one of the two methods shifts every later value.
        dest.writeString(mGender);
        dest.writeString(mFirstName);
        dest.writeString(mMiddleName);
        dest.writeString(mSurname);
        dest.writeString(mLastName);
        dest.writeString(mRoleId);
        dest.writeString(mFunctionId);
        dest.writeString(mRelationId);
        // writeParcelable records the Details class name before its contents, and a null mDetails
        // is written as a null marker.
        dest.writeParcelable(mDetails, flags);
    }

    public SetObjectContactMemberRequest(Parcel in) {
        // The BaseRequest fields come first in the parcel, so this call must precede every read
        // below.
        super(in);
        this.mId = in.readString();
        int tmpmAction = in.readInt();
        // Decodes -1 to null; any other value indexes ACTION_SHORT.values() by the stored ordinal.
        this.mAction = tmpmAction == -1 ? null : Contants.ACTION_SHORT.values()[tmpmAction];
        int tmpmType = in.readInt();
        // Same decoding for CONTACT_TYPE. It is read second because the writer put the type after
        // the action.
        this.mType = tmpmType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpmType];
        this.mGender = in.readString();
        this.mFirstName = in.readString();
        this.mMiddleName = in.readString();
        this.mSurname = in.readString();
        this.mLastName = in.readString();
        this.mRoleId = in.readString();
        this.mFunctionId = in.readString();
        this.mRelationId = in.readString();
        // The Details class loader lets the parcel resolve the class name that writeParcelable
        // recorded.
        this.mDetails = in.readParcelable(Details.class.getClassLoader());
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    /**
     * Returns the live nested object, so edits made through it change this request.
     */
    public Details getDetails() {
        return mDetails;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFunctionId() {
        return mFunctionId;
    }

    public String getGender() {
        return mGender;
    }

    public String getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getRelationId() {
        return mRelationId;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public String getSurname() {
        return mSurname;
    }

    public Contants.CONTACT_TYPE getType() {
        return mType;
    }

    public void setAction(Contants.ACTION_SHORT mAction) {
        this.mAction = mAction;
    }

    public void setDetails(Details mDetails) {
        this.mDetails = mDetails;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setFunctionId(String mFunctionId) {
        this.mFunctionId = mFunctionId;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setMiddleName(String mMiddleName) {
        this.mMiddleName = mMiddleName;
    }

    public void setRelationId(String mRelationId) {
        this.mRelationId = mRelationId;
    }

    public void setRoleId(String mRoleId) {
        this.mRoleId = mRoleId;
    }

    public void setSurname(String mSurname) {
        this.mSurname = mSurname;
    }

    public void setType(Contants.CONTACT_TYPE mType) {
        this.mType = mType;
    }

    /**
     * Groups the address, email and phone action lists that Gson sends under the outer "Details"
     * key, and parcels them as three lists.
     */
    public static class Details implements Parcelable {

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel in) {
                return new Details(in);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };

        @SerializedName("Emails")
        @Expose
        private List<EmailAction> mEmails = new ArrayList<>();

        /**
         * Holds AddressAction items but is serialized under the singular key "Address".
         */
        @SerializedName("Address")
        @Expose
        private List<AddressAction> mAddresses = new ArrayList<>();

        @SerializedName("Phones")
        @Expose
        private List<PhoneAction> mPhones = new ArrayList<>();

        public Details() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes addresses, emails, phones in that order, which differs from the field
            // declaration order. The Parcel constructor reads the same sequence, so both must
            // change together.
            dest.writeList(mAddresses);
            dest.writeList(mEmails);
            dest.writeList(mPhones);
        }

        public Details(Parcel in) {
            // Each list is recreated before readList fills it. Each call uses the element class's
            // loader so the entries written by writeList can be resolved.
            this.mAddresses = new ArrayList<>();
            in.readList(mAddresses, AddressAction.class.getClassLoader());
            this.mEmails = new ArrayList<>();
            in.readList(mEmails, EmailAction.class.getClassLoader());
            this.mPhones = new ArrayList<>();
            in.readList(this.mPhones, PhoneAction.class.getClassLoader());
        }

        public List<AddressAction> getAddresses() {
            return mAddresses;
        }

        public List<EmailAction> getEmails() {
            return mEmails;
        }

        public List<PhoneAction> getPhones() {
            return mPhones;
        }

        public void setAddresses(List<AddressAction> mAddresses) {
            this.mAddresses = mAddresses;
        }

        public void setEmails(List<EmailAction> mEmails) {
            this.mEmails = mEmails;
        }

        public void setPhones(List<PhoneAction> mPhones) {
            this.mPhones = mPhones;
        }
    }
}
