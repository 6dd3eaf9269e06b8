/*
 * Holds a form's fields, filled by Gson from short JSON keys, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: four strings, two flag bytes, the warn address, then the helping-service list.
 * CREATOR calls that constructor to rebuild an instance. Getters and setters read and replace each
 * field directly, with no checks.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjectLeaveForm implements Parcelable, Serializable {

	private static final long		  SerialVersionUID	  = 1L;
	@SerializedName("T")
	@Expose
	private String					  mType;
	@SerializedName("TIC")
	@Expose
	private String					  mTicketNumber;
	@SerializedName("REM")
	@Expose
	private String					  mRemarks;
	@SerializedName("GIA")
	@Expose
	private String					  mGroupsInAlarm;
	@SerializedName("FIN")
	@Expose
	private boolean					  mFinishedFlag;
	@SerializedName("CS")
	@Expose
	private boolean					  mCheckState;
	@SerializedName("WA")
	@Expose
	private MGuardWarnAddress		  mWarnAddress;
	/**
	 * Unlike the other fields this one is public, so callers can change it without the setter;
	 * getHelpingServices returns this same list object, not a copy.
	 */
	@SerializedName("HD")
	@Expose
	public ArrayList<MGuardHelpingService> mHelpingServices;

	public ObjectLeaveForm() {}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mType);
		dest.writeString(mTicketNumber);
		dest.writeString(mRemarks);
		dest.writeString(mGroupsInAlarm);
		// Booleans travel as one byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		dest.writeByte(mFinishedFlag ? (byte) 0x01 : (byte) 0x00);
		dest.writeByte(mCheckState ? (byte) 0x01 : (byte) 0x00);
		// The nested address is written with its class name ahead of its own fields, which is why
		// the constructor must pass a class loader that can find MGuardWarnAddress.
		dest.writeParcelable(mWarnAddress, flags);
		dest.writeList(mHelpingServices);

	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; a change of order or type on
	 * one side alone would shift every later value.
	 */
	public ObjectLeaveForm(Parcel parcel) {
		mType = parcel.readString();
		mTicketNumber = parcel.readString();
		mRemarks = parcel.readString();
		mGroupsInAlarm = parcel.readString();
		mFinishedFlag = parcel.readByte() != 0x00;
		mCheckState = parcel.readByte() != 0x00;
		mWarnAddress = parcel.readParcelable(MGuardWarnAddress.class.getClassLoader());
		// A new list is created before readList fills it, so after unparceling the field always
		// holds a list, empty if no elements were read.
		mHelpingServices = new ArrayList<MGuardHelpingService>();
		parcel.readList(mHelpingServices, MGuardHelpingService.class.getClassLoader());
	}

	public String getGroupsInAlarm() {

		return mGroupsInAlarm;
	}

	public ArrayList<MGuardHelpingService> getHelpingServices() {

		return mHelpingServices;
	}

	public String getRemarks() {

		return mRemarks;
	}

	public String getTicketNumber() {

		return mTicketNumber;
	}

	public String getType() {

		return mType;
	}

	public MGuardWarnAddress getWarnAddress() {

		return mWarnAddress;
	}

	public boolean isCheckState() {

		return mCheckState;
	}

	public boolean isFinishedFlag() {

		return mFinishedFlag;
	}

	/**
	 * Set CheckState
	 * 
	 * @param mCheckState
	 *            boolean
	 */
	public void setCheckState(boolean mCheckState) {

		this.mCheckState = mCheckState;
	}

	/**
	 * Set FinishedFlag
	 * 
	 * @param mFinishedFlag
	 *            boolean
	 */
	public void setFinishedFlag(boolean mFinishedFlag) {

		this.mFinishedFlag = mFinishedFlag;
	}

	/**
	 * Set GroupsInAlarm
	 * 
	 * @param mGroupsInAlarm
	 *            String
	 */
	public void setGroupsInAlarm(String mGroupsInAlarm) {

		this.mGroupsInAlarm = mGroupsInAlarm;
	}

	/**
	 * Set HelpingServices
	 * 
	 * @param mHelpingServices
	 *            ArrayList of MGuardHelpingService
	 */
	public void setHelpingServices(ArrayList<MGuardHelpingService> mHelpingServices) {

		this.mHelpingServices = mHelpingServices;
	}

	/**
	 * Set Remarks
	 * 
	 * @param mRemarks
	 *            String
	 */
	public void setRemarks(String mRemarks) {

		this.mRemarks = mRemarks;
	}

	/**
	 * Set TicketNumber
	 * 
	 * @param mTicketNumber
	 *            String
	 */
	public void setTicketNumber(String mTicketNumber) {

		this.mTicketNumber = mTicketNumber;
	}

	/**
	 * Set Type
	 * 
	 * @param mType
	 *            String
	 */
	public void setType(String mType) {

		this.mType = mType;
	}

	/**
	 * Set WarnAddress
	 * 
	 * @param mWarnAddress
	 *            MGuardWarnAddress
	 */
	public void setWarnAddress(MGuardWarnAddress mWarnAddress) {

		this.mWarnAddress = mWarnAddress;
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances and
	 * arrays from a Parcel.
	 */
	public static final Parcelable.Creator<ObjectLeaveForm> CREATOR = new Parcelable.Creator<ObjectLeaveForm>() {

		public ObjectLeaveForm createFromParcel(Parcel in) {

			return new ObjectLeaveForm(in);
		}

		public ObjectLeaveForm[] newArray(int size) {

			return new ObjectLeaveForm[size];
		}
	};
}
