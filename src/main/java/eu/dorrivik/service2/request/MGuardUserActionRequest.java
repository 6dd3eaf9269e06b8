/*
 * Carries a user action with text, an assistance list and car data, on top of the
 * BaseMGuardRequest part. Gson writes them under Action, Text, Assistance and CarMileage. The
 * parcel holds the base fields, then action, text, the list and the car, and the Parcel
 * constructor reads them back in that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardAssistanceVO;
import eu.dorrivik.service2.model.MGuardCar;

import java.util.ArrayList;

public class MGuardUserActionRequest extends BaseMGuardRequest {
	
	private static final long SerialVersionUID = 1L;
	@Expose
	@SerializedName("Action")
	private String mAction;
	@Expose
	@SerializedName("Text")
	private String mText;
	@SuppressWarnings("unused")
	@Expose
	@SerializedName("Assistance")
	private ArrayList<MGuardAssistanceVO> mAssistanceList;
	@Expose
	@SerializedName("CarMileage")
	private MGuardCar mCar;
	
	public MGuardUserActionRequest() {
		super();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeString(mAction);
		dest.writeString(mText);
		// writeList records each element together with its type, so every entry must be a type a
		// Parcel can write, such as a Parcelable.
		dest.writeList(mAssistanceList);
		// A null car is written as a null marker and comes back as null from readParcelable.
		dest.writeParcelable(mCar, flags);
	}
	
	public MGuardUserActionRequest(Parcel in) {
		super(in);
		
		mAction = in.readString();
		mText = in.readString();
		// The list is created before readList fills it, so after unparceling getAssistanceList
		// never returns null.
		mAssistanceList = new ArrayList<MGuardAssistanceVO>();
		in.readList(mAssistanceList, MGuardAssistanceVO.class.getClassLoader());
		// The class loader of MGuardCar lets readParcelable find that class's CREATOR.
		mCar = in.readParcelable(MGuardCar.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<MGuardUserActionRequest> CREATOR = new Parcelable.Creator<MGuardUserActionRequest>() {
		@Override
		public MGuardUserActionRequest createFromParcel(Parcel source) {
			return new MGuardUserActionRequest(source);
		}
		
		@Override
		public MGuardUserActionRequest[] newArray(int size) {
			return new MGuardUserActionRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the mAction
	 */
	public String getAction() {
		return mAction;
	}
	
	/**
	 * @return the mAssistanceList
	 */
	public ArrayList<MGuardAssistanceVO> getAssistanceList() {
		return mAssistanceList;
	}
	
	/**
	 * @return the mCar
	 */
	public MGuardCar getCar() {
		return mCar;
	}
	
	/**
	 * @return the mText
	 */
	public String getText() {
		return mText;
	}
	
	/**
	 * @param mAction the mAction to set
	 */
	public void setAction(String mAction) {
		this.mAction = mAction;
	}
	
	/**
	 * @param mAssistanceList the mAssistanceList to set
	 */
	public void setAssistanceList(ArrayList<MGuardAssistanceVO> mAssistanceList) {
		this.mAssistanceList = mAssistanceList;
	}
	
	/**
	 * @param mCar the mCar to set
	 */
	public void setCar(MGuardCar mCar) {
		this.mCar = mCar;
	}
	
	/**
	 * @param mText the mText to set
	 */
	public void setText(String mText) {
		this.mText = mText;
	}

}
