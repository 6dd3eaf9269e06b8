/*
 * Carries a list of info items from the JSON key "Infos" and parcels it after the base result
 * fields. The no-argument constructor and the Parcel constructor both start from an empty list.
 * The Parcel constructor then fills it with the parcelled items, which it reads after the base
 * fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardInfoVO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MguardLiteGetInfosResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

	@Expose
    @SerializedName("Infos")
	private List<MGuardInfoVO> mInfos;

	public List<MGuardInfoVO> getInfos() {
		return mInfos;
	}

	public void setInfos(List<MGuardInfoVO> infos) {
		this.mInfos = infos;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
		dest.writeList(mInfos);
    }

    public MguardLiteGetInfosResponse(Parcel in) {
        super(in);
		// The assignment inside the call creates and stores a new list before readList appends the
		// parcelled elements to it.
		in.readList(mInfos = new ArrayList<>(), MGuardInfoVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MguardLiteGetInfosResponse> CREATOR = new Parcelable.Creator<MguardLiteGetInfosResponse>()
    {
        public MguardLiteGetInfosResponse createFromParcel(Parcel in)
        {
            return new MguardLiteGetInfosResponse(in);
        }

        public MguardLiteGetInfosResponse[] newArray(int size)
        {
            return new MguardLiteGetInfosResponse[size];
        }
    };

	public MguardLiteGetInfosResponse() {
		mInfos = new ArrayList<>();
	}
}
