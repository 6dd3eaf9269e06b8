/*
 * Describes a tag operation on an object: an object number, an action, a MGuardTag object and a
 * tag function string. Unlike the other object requests, this one sends the object number in JSON
 * under the key ObjectNr. The parcel constructor reads the base state first and then the four
 * fields, in the order writeToParcel writes them.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardTag;

public class MGuardSetObjectMsTagRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("ObjectNr")
    private String mObjNum;

    @Expose
    @SerializedName("Action")
    private String mAction;

    @Expose
    @SerializedName("Tag")
    private MGuardTag mTag;

    /**
     * The tag function is held under the one-letter JSON key F, so renaming the Java field does
     * not change the wire format.
     */
    @Expose
    @SerializedName("F")
    private String mTagFunction;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetObjectMsTagRequest> CREATOR = new Parcelable.Creator<MGuardSetObjectMsTagRequest>() {
        @Override
        public MGuardSetObjectMsTagRequest createFromParcel(Parcel in) {
            return new MGuardSetObjectMsTagRequest(in);
        }

        @Override
        public MGuardSetObjectMsTagRequest[] newArray(int size) {
            return new MGuardSetObjectMsTagRequest[size];
        }
    };

    public MGuardSetObjectMsTagRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mObjNum);
        dest.writeString(mAction);
        // The tag is nested as a Parcelable along with its class name, so the constructor must
        // read it with a class loader that can find MGuardTag. A null tag comes back as null.
        dest.writeParcelable(mTag, flags);
        dest.writeString(mTagFunction);
    }

    public MGuardSetObjectMsTagRequest(Parcel in) {
        super(in);
        mObjNum = in.readString();
        mAction = in.readString();
        mTag = in.readParcelable(MGuardTag.class.getClassLoader());
        mTagFunction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return mAction;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public MGuardTag getTag() {
        return mTag;
    }

    public String getTagFunction() {
        return mTagFunction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setObjNum(String objNum) {
        this.mObjNum = objNum;
    }

    public void setTag(MGuardTag tag) {
        this.mTag = tag;
    }

    public void setTagFunction(String tagFunction) {
        this.mTagFunction = tagFunction;
    }

}
