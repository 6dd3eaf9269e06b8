/*
 * Holds the list of info entries from the JSON key "Infos" and moves it between components as a
 * Parcelable. The list is written after the base class's data and read back in the same order
 * through CREATOR.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardInfoVO;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetInfosResponse extends AppRestResult
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Infos")
	@Expose
	private List<MGuardInfoVO> mInfos;

	/**
	 * Gives the list an empty default so callers get no null when the JSON lacks the key.
	 */
	public MGuardGetInfosResponse()
	{
		mInfos = new ArrayList<MGuardInfoVO>();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeList(mInfos);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetInfosResponse> CREATOR = new Parcelable.Creator<MGuardGetInfosResponse>()
	{
		public MGuardGetInfosResponse createFromParcel(Parcel in)
		{
			return new MGuardGetInfosResponse(in);
		}

		public MGuardGetInfosResponse[] newArray(int size)
		{
			return new MGuardGetInfosResponse[size];
		}
	};

	public MGuardGetInfosResponse(Parcel in)
	{
		super(in);
		
		// readList fills the supplied list, so one is created first; the MGuardInfoVO class loader
		// resolves each element's class.
		mInfos = new ArrayList<MGuardInfoVO>();
		in.readList(mInfos, MGuardInfoVO.class.getClassLoader());
	}

	public List<MGuardInfoVO> getInfos()
	{
		return mInfos;
	}

	public void setInfos(List<MGuardInfoVO> infos)
	{
		mInfos = infos;
	}
}
