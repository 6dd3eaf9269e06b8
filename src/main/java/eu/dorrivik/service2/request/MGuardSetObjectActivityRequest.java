/*
 * Carries an object number, a contract number and an article code for a request that sets an
 * object's activity. Gson sends the three strings under the keys in their annotations. The parcel
 * constructor and writeToParcel move them after the base state, in one fixed order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MGuardSetObjectActivityRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;
    @Expose
    @SerializedName("ContractNum")
    private String mContractNum;
    @Expose
    @SerializedName("ArticleCode")
    private String mArticleCode;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetObjectActivityRequest> CREATOR = new Parcelable.Creator<MGuardSetObjectActivityRequest>() {
        @Override
        public MGuardSetObjectActivityRequest createFromParcel(Parcel in) {
            return new MGuardSetObjectActivityRequest(in);
        }

        @Override
        public MGuardSetObjectActivityRequest[] newArray(int size) {
            return new MGuardSetObjectActivityRequest[size];
        }
    };

    public MGuardSetObjectActivityRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The three strings are written in declaration order and read back in the same order by
        // the parcel constructor. writeString and readString keep a null string as null.
        dest.writeString(mObjNum);
        dest.writeString(mContractNum);
        dest.writeString(mArticleCode);
    }

    public MGuardSetObjectActivityRequest(Parcel in) {
        // The base class reads its own state first, because writeToParcel hands the parcel to the
        // base class before writing these fields.
        super(in);
        mObjNum = in.readString();
        mContractNum = in.readString();
        mArticleCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArticleCode() {
        return mArticleCode;
    }

    public String getContractNum() {
        return mContractNum;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public void setArticleCode(String articleCode) {
        this.mArticleCode = articleCode;
    }

    public void setContractNum(String contractNum) {
        this.mContractNum = contractNum;
    }

    public void setObjNum(String objNum) {
        this.mObjNum = objNum;
    }
}
