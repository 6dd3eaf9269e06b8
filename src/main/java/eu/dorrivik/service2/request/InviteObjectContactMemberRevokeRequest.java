/*
 * Carries the contact type and contact id of a contact invitation to revoke, using the same JSON
 * keys as the invite request for those two fields. Both fields are parcelled after the base
 * request's data and read back in that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

/** Object: InviteObjectContactMemberRevoke */
public class InviteObjectContactMemberRevokeRequest extends BaseRequest {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<InviteObjectContactMemberRevokeRequest> CREATOR = new Parcelable.Creator<InviteObjectContactMemberRevokeRequest>() {

        @Override
        public InviteObjectContactMemberRevokeRequest createFromParcel(Parcel source) {
            return new InviteObjectContactMemberRevokeRequest(source);
        }

        @Override
        public InviteObjectContactMemberRevokeRequest[] newArray(int size) {
            return new InviteObjectContactMemberRevokeRequest[size];
        }
    };

    @Expose
    @SerializedName("ContactType")
    private Contants.CONTACT_TYPE mContactType;

    @Expose
    @SerializedName("ContactId")
    private String mContactId;

    /**
     * Both fields start null until their setters are called.
     */
    public InviteObjectContactMemberRevokeRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null type becomes -1; otherwise the enum ordinal is stored, so the constant order in
        // CONTACT_TYPE must stay the same between writer and reader.
        dest.writeInt(this.mContactType == null ? -1 : this.mContactType.ordinal());
        dest.writeString(this.mContactId);
    }

    public InviteObjectContactMemberRevokeRequest(Parcel in) {
        super(in);
        int tmpMType = in.readInt();
        // Reverses the -1 encoding: -1 gives null and, for example, 0 gives the first CONTACT_TYPE
        // constant.
        this.mContactType = tmpMType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpMType];
        this.mContactId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    public String getContactId() {
        return mContactId;
    }
    
    public Contants.CONTACT_TYPE getContactType() {
        return mContactType;
    }
    
    public void setContactId(String pContactId) {
        this.mContactId = pContactId;
    }
    
    public void setContactType(Contants.CONTACT_TYPE pContactType) {
        this.mContactType = pContactType;
    }
}
