/*
 * Carries a filled form (FormVO) and its context for a put-form call, on top of the MGuard base
 * request. The context is the client, object, activity type, number and name, a saved-form id and
 * status, an email, a route number and a tag id. Gson sends each field under the key in its
 * @SerializedName, while writeToParcel and the Parcel constructor copy them through a Parcel after
 * the base data. Unlike the other MGuard requests, the activity number here is a String rather
 * than an int.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormVO;

/** Object: MGuardPutForm */
public class MGuardPutFormRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<MGuardPutFormRequest> CREATOR = new Parcelable.Creator<MGuardPutFormRequest>() {

        @Override
        public MGuardPutFormRequest createFromParcel(Parcel source) {
            return new MGuardPutFormRequest(source);
        }

        @Override
        public MGuardPutFormRequest[] newArray(int size) {
            return new MGuardPutFormRequest[size];
        }
    };

    @Expose
    @SerializedName("ClientNum")
    private String mClientNum;

    /**
     * Sent as ObjNum in JSON, the same key the other MGuard requests use for their object number.
     */
    @Expose
    @SerializedName("ObjNum")
    private String mObjectNum;

    @Expose
    @SerializedName("ActivityType")
    private String mActivityType;

    @Expose
    @SerializedName("ActivityNum")
    private String mActivityNum;

    @Expose
    @SerializedName("ActivityName")
    private String mActivityName;

    @Expose
    @SerializedName("Form")
    private FormVO mForm;

    @Expose
    @SerializedName("SavedFormId")
    private String mSavedFormId;

    /**
     * Primitive int, so an unset status is 0 and is still serialized and parcelled.
     */
    @Expose
    @SerializedName("SavedFormStatus")
    private int mSavedFormStatus;

    @Expose
    @SerializedName("Email")
    private String mEmail;

    @Expose
    @SerializedName("RouteNum")
    private String mRouteNum;

    @Expose
    @SerializedName("TagId")
    private String mTagId;

    public MGuardPutFormRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mClientNum);
        dest.writeString(this.mObjectNum);
        dest.writeString(this.mActivityType);
        dest.writeString(this.mActivityNum);
        dest.writeString(this.mActivityName);
        // The object number is written a second time here, between the activity name and the form.
        // The Parcel constructor reads it twice at the same points, so removing either the write
        // or the read alone would shift every later field.
        dest.writeString(this.mObjectNum);
        dest.writeParcelable(this.mForm, flags);
        dest.writeString(this.mSavedFormId);
        dest.writeInt(this.mSavedFormStatus);
        dest.writeString(this.mEmail);
        dest.writeString(this.mRouteNum);
        dest.writeString(this.mTagId);
    }

    public MGuardPutFormRequest(Parcel in) {
        super(in);
        this.mClientNum = in.readString();
        this.mObjectNum = in.readString();
        this.mActivityType = in.readString();
        this.mActivityNum = in.readString();
        this.mActivityName = in.readString();
        // This second read re-assigns mObjectNum with the same value written earlier, keeping the
        // reader aligned with writeToParcel.
        this.mObjectNum = in.readString();
        // The form is read with FormVO's class loader; a null form written with writeParcelable
        // comes back as null.
        this.mForm = in.readParcelable(FormVO.class.getClassLoader());
        this.mSavedFormId = in.readString();
        // An int read here must match the writeInt in writeToParcel; reading it as a string would
        // misalign the following fields.
        this.mSavedFormStatus = in.readInt();
        this.mEmail = in.readString();
        this.mRouteNum = in.readString();
        this.mTagId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public String getActivityNum() {
        return mActivityNum;
    }

    public String getActivityType() {
        return mActivityType;
    }

    public String getClientNum() {
        return mClientNum;
    }

    public String getEmail() {
        return mEmail;
    }

    public FormVO getForm() {
        return mForm;
    }

    public String getObjectNum() {
        return mObjectNum;
    }

    public String getRouteNum() {
        return mRouteNum;
    }

    public String getSavedFormId() {
        return mSavedFormId;
    }

    public int getSavedFormStatus() {
        return mSavedFormStatus;
    }

    public String getTagId() {
        return mTagId;
    }

    public void setActivityName(String pActivityName) {
        this.mActivityName = pActivityName;
    }

    public void setActivityNum(String pActivityNum) {
        this.mActivityNum = pActivityNum;
    }

    public void setActivityType(String pActivityType) {
        this.mActivityType = pActivityType;
    }

    public void setClientNum(String pClientNum) {
        this.mClientNum = pClientNum;
    }

    public void setEmail(String pEmail) {
        this.mEmail = pEmail;
    }

    public void setForm(FormVO pForm) {
        this.mForm = pForm;
    }

    public void setObjectNum(String pObjectNum) {
        this.mObjectNum = pObjectNum;
    }

    public void setRouteNum(String pRouteNum) {
        this.mRouteNum = pRouteNum;
    }

    public void setSavedFormId(String pSavedFormId) {
        this.mSavedFormId = pSavedFormId;
    }

    public void setSavedFormStatus(int pSavedFormStatus) {
        this.mSavedFormStatus = pSavedFormStatus;
    }

    public void setTagId(String pTagId) {
        this.mTagId = pTagId;
    }

}
