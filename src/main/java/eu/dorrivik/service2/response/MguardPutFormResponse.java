/*
 * Holds two token strings that Gson maps from the JSON keys "TK" and "NTK", and parcels them after
 * the parent result's data. Its fields, keys and parcel layout match MguardLitePutFormResponse
 * field for field. The two are still separate types, so a change to one layout does not carry over
 * to the other.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class MguardPutFormResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MguardPutFormResponse> CREATOR = new Parcelable.Creator<MguardPutFormResponse>() {
        public MguardPutFormResponse createFromParcel(Parcel p) {
            return new MguardPutFormResponse(p);
        }

        public MguardPutFormResponse[] newArray(int size) {
            return new MguardPutFormResponse[size];
        }
    };

    @Expose
    @SerializedName("TK")
    private String mFormToken;

    @Expose
    @SerializedName("NTK")
    private String mNewFormToken;

    public MguardPutFormResponse(Parcel p) {
        super(p);

        mFormToken = p.readString();
        mNewFormToken = p.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        // The parent's fields go first because the Parcel constructor calls super(p) before it
        // reads these strings, and it expects exactly this sequence.
        parcel.writeString(mFormToken);
        parcel.writeString(mNewFormToken);
    }

    public String getFormToken() {
        return mFormToken;
    }

    public String getNewFormToken() {
        return mNewFormToken;
    }

    public void setFormToken(String mFormToken) {
        this.mFormToken = mFormToken;
    }

    public void setNewFormToken(String mNewFormToken) {
        this.mNewFormToken = mNewFormToken;
    }
}
