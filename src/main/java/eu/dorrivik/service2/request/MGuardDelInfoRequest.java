/*
 * Adds a single Num string to the MGuard base request for the del-info call, exposed to Gson under
 * the key Num and parcelled right after the base request's data.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Object: MGuardDelInfo */
public class MGuardDelInfoRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<MGuardDelInfoRequest> CREATOR = new Parcelable.Creator<MGuardDelInfoRequest>() {

        @Override
        public MGuardDelInfoRequest createFromParcel(Parcel source) {
            return new MGuardDelInfoRequest(source);
        }

        @Override
        public MGuardDelInfoRequest[] newArray(int size) {
            return new MGuardDelInfoRequest[size];
        }
    };

    @Expose
    @SerializedName("Num")
    private String mNum;

    /**
     * mNum stays null until setNum is called; a null is written and read back as null by
     * writeString and readString.
     */
    public MGuardDelInfoRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mNum);
    }

    /**
     * The base constructor must read its fields first; reading mNum earlier would pick up base
     * data instead.
     */
    public MGuardDelInfoRequest(Parcel in) {
        super(in);
        this.mNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    public String getNum() {
        return mNum;
    }
    
    public void setNum(String pNum) {
        this.mNum = pNum;
    }
}
