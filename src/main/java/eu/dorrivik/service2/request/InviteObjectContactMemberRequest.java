/*
 * Carries the data for inviting a contact to an object: a contact type and id, the contact's name
 * and email, the sender's name, the client's name, address, zip code and city, and a free comment.
 * Gson uses the @SerializedName keys as JSON names for the exposed fields. The Parcelable methods
 * copy the same fields through a Parcel after the base request's own data. writeToParcel and the
 * Parcel constructor must keep the same field order, since a Parcel holds no field names.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

/** Object: InviteObjectContactMember */
public class InviteObjectContactMemberRequest extends BaseRequest {

    private static final long SerialVersionUID = 1;

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel delegates to the Parcel
     * constructor, so any change to field order there applies here too.
     */
    public static final Parcelable.Creator<InviteObjectContactMemberRequest> CREATOR = new Parcelable.Creator<InviteObjectContactMemberRequest>() {

        @Override
        public InviteObjectContactMemberRequest createFromParcel(Parcel source) {
            return new InviteObjectContactMemberRequest(source);
        }

        @Override
        public InviteObjectContactMemberRequest[] newArray(int size) {
            return new InviteObjectContactMemberRequest[size];
        }
    };

    /**
     * Parcelled as its enum ordinal rather than by name, so reordering or inserting constants in
     * CONTACT_TYPE changes which constant an already written parcel restores to.
     */
    @Expose
    @SerializedName("ContactType")
    private Contants.CONTACT_TYPE mContactType;

    @Expose
    @SerializedName("ContactId")
    private String mContactId;

    @Expose
    @SerializedName("ContactName")
    private String mContactName;

    @Expose
    @SerializedName("ContactEmail")
    private String mContactEmail;

    @Expose
    @SerializedName("FromName")
    private String mFromName;

    @Expose
    @SerializedName("ClientName")
    private String mClientName;

    @Expose
    @SerializedName("ClientAddress")
    private String mClientAddress;

    @Expose
    @SerializedName("ClientZipCode")
    private String mClientZipCode;

    @Expose
    @SerializedName("ClientCity")
    private String mClientCity;

    @Expose
    @SerializedName("Comment")
    private String mComment;

    /**
     * Leaves every field of this class null until the setters are called.
     */
    public InviteObjectContactMemberRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // Null is encoded as -1 because ordinals start at 0; for example a null type writes -1,
        // and a type with ordinal 2 writes 2.
        dest.writeInt(this.mContactType == null ? -1 : this.mContactType.ordinal());
        dest.writeString(this.mContactId);
        dest.writeString(this.mContactName);
        dest.writeString(this.mContactEmail);
        dest.writeString(this.mFromName);
        dest.writeString(this.mClientName);
        dest.writeString(this.mClientAddress);
        dest.writeString(this.mClientZipCode);
        dest.writeString(this.mClientCity);
        dest.writeString(this.mComment);
    }

    public InviteObjectContactMemberRequest(Parcel in) {
        super(in);
        // Reads in the same order writeToParcel wrote: base fields, the type int, then the nine
        // strings.
        int tmpMType = in.readInt();
        // -1 restores null; any other value indexes values(), so an ordinal written by a build
        // with more constants than this one would throw ArrayIndexOutOfBoundsException.
        this.mContactType = tmpMType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMType];
        this.mContactId = in.readString();
        this.mContactName = in.readString();
        this.mContactEmail = in.readString();
        this.mFromName = in.readString();
        this.mClientName = in.readString();
        this.mClientAddress = in.readString();
        this.mClientZipCode = in.readString();
        this.mClientCity = in.readString();
        this.mComment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientAddress() {
        return mClientAddress;
    }

    public String getClientCity() {
        return mClientCity;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientZipCode() {
        return mClientZipCode;
    }

    public String getComment() {
        return mComment;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getContactName() {
        return mContactName;
    }

    public Contants.CONTACT_TYPE getContactType() {
        return mContactType;
    }

    public String getFromName() {
        return mFromName;
    }

    public void setClientAddress(String pClientAddress) {
        this.mClientAddress = pClientAddress;
    }

    public void setClientCity(String pClientCity) {
        this.mClientCity = pClientCity;
    }

    public void setClientName(String pClientName) {
        this.mClientName = pClientName;
    }

    public void setClientZipCode(String pClientZipCode) {
        this.mClientZipCode = pClientZipCode;
    }

    public void setComment(String pComment) {
        this.mComment = pComment;
    }

    public void setContactEmail(String pContactEmail) {
        this.mContactEmail = pContactEmail;
    }

    public void setContactId(String pContactId) {
        this.mContactId = pContactId;
    }

    public void setContactName(String pContactName) {
        this.mContactName = pContactName;
    }

    public void setContactType(Contants.CONTACT_TYPE pContactType) {
        this.mContactType = pContactType;
    }

    public void setFromName(String pFromName) {
        this.mFromName = pFromName;
    }
}
