/*
 * Records whether an item is in test, with its id, name and a CLASS_NUMBER category, filled by
 * Gson from the JSON keys Id, Name, CN and InTest. For Parcel transport the category goes as its
 * enum ordinal, with -1 for null, and the flag as one byte. The Parcel constructor reads these
 * back in the same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectTestState implements Parcelable, Serializable {

	public enum CLASS_NUMBER {
		CENTRAL_POST(1), BURGLARY(2), HOLDUP(3), FIRE(4), TECHNICAL(5), MEDICAL(6), SERVICE(7);

		private final int id;

		CLASS_NUMBER(int id) {
			this.id = id;
		}

		public int getValue() {

			return id;
		}
	};

	private static final long SerialVersionUID = 1L;

	@SerializedName("Id")
	@Expose
	private String			  mId;

	@SerializedName("Name")
	@Expose
	private String			  mName;

	@SerializedName("CN")
	@Expose
	private CLASS_NUMBER	  mCn;

	@SerializedName("InTest")
	@Expose
	private boolean			  mInTest;

	public ObjectTestState() {}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Get cn
	 * 
	 * @return mCn CLASS_NUMBER
	 */
	public CLASS_NUMBER getCn() {

		return mCn;
	}

	/**
	 * Get id
	 * 
	 * @return mId String
	 */
	public String getId() {

		return mId;
	}

	/**
	 * Get name
	 * 
	 * @return mName String
	 */
	public String getName() {

		return mName;
	}

	/**
	 * Get inTest
	 * 
	 * @return mInTest boolean
	 */
	public boolean isInTest() {

		return mInTest;
	}

	/**
	 * Set cn
	 * 
	 * @param cn
	 */
	public void setCn(CLASS_NUMBER cn) {

		this.mCn = cn;
	}

	/**
	 * Set id
	 * 
	 * @param id
	 */
	public void setId(String id) {

		this.mId = id;
	}

	/**
	 * Set inTest
	 * 
	 * @param inTest
	 */
	public void setInTest(boolean inTest) {

		this.mInTest = inTest;
	}

	/**
	 * Set name
	 * 
	 * @param name
	 */
	public void setName(String name) {

		this.mName = name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mName);
		// The ordinal is written, not getValue: FIRE goes as 3 although getValue gives 4.
		dest.writeInt(mCn == null ? -1 : mCn.ordinal());
		// The flag becomes one byte, 1 for true and 0 for false; any nonzero byte reads back as
		// true.
		dest.writeByte(mInTest ? (byte) 0x01 : (byte) 0x00);
	}

	public ObjectTestState(Parcel parcel) {
		mId = parcel.readString();
		mName = parcel.readString();
		int tmpCn = parcel.readInt();
		// Maps -1 back to null and any other number to the constant at that position in values(),
		// undoing the ordinal written by writeToParcel.
		mCn = tmpCn == -1 ? null : CLASS_NUMBER.values()[tmpCn];
		mInTest = parcel.readByte() != 0x00;
	}

	public static final Parcelable.Creator<ObjectTestState>	CREATOR	= new Parcelable.Creator<ObjectTestState>() {

																		public ObjectTestState createFromParcel(Parcel in) {

																			return new ObjectTestState(in);
																		}

																		public ObjectTestState[] newArray(int size) {

																			return new ObjectTestState[size];
																		}
																	};

}
