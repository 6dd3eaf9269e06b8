/*
 * Holds the test-state data of one reply: alarm groups and devices as ObjectTestState lists, plus
 * time options and texts, mapped by Gson from their keys. A TestStateDetails value is built lazily
 * from the alarm groups, devices and times on first request and then cached. Parcel writing and
 * reading follow one order, with the cached details placed between the times and the texts.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.ObjectText;
import eu.dorrivik.service2.model.TestStateDetails;
import eu.dorrivik.service2.model.TestTimeOption;

import java.util.ArrayList;

public class GetObjectTestStateResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("AlarmGroups")
	@Expose
	private ArrayList<ObjectTestState> mAlarmGroups;
	@SerializedName("Devices")
	@Expose
	private ArrayList<ObjectTestState> mDevices;
	@SerializedName("Times")
	@Expose
	private ArrayList<TestTimeOption> mTimes;
	@SerializedName("Texts")
	@Expose
	private ArrayList<ObjectText> mTexts;
	
	/**
	 * Carries no Gson annotations, and of the constructors only the Parcel one sets it; otherwise
	 * getTestStateDetails or setTestStateDetails fills it.
	 */
	private TestStateDetails mTestStateDetails;

	public GetObjectTestStateResponse() {
		mAlarmGroups = new ArrayList<ObjectTestState>();
		mDevices = new ArrayList<ObjectTestState>();
		mTimes = new ArrayList<TestTimeOption>();
		mTexts = new ArrayList<ObjectText>();
	}

	public TestStateDetails getTestStateDetails() {
		// The first call builds the details from the current alarm groups, devices and times; the
		// texts are not passed in. Later calls return the cached object, so calling
		// setAlarmGroups, setDevices or setTimes after that does not replace it, while
		// setTestStateDetails(null) makes the next call build it again.
		if (mTestStateDetails == null) {
			mTestStateDetails = new TestStateDetails();
			mTestStateDetails.setAlarmGroups(getAlarmGroups());
			mTestStateDetails.setDevices(getDevices());
			mTestStateDetails.setTimes(getTimes());
		}
		return mTestStateDetails;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeTypedList(mAlarmGroups);
		parcel.writeTypedList(mDevices);
		parcel.writeTypedList(mTimes);
		// If getTestStateDetails was never called, this writes a null marker and the reader gets
		// null, so the getter rebuilds the details after unparceling.
		parcel.writeParcelable(mTestStateDetails, flags);
		parcel.writeTypedList(mTexts);
	}

	public GetObjectTestStateResponse(Parcel parcel) {
		super(parcel);
		mAlarmGroups = parcel.createTypedArrayList(ObjectTestState.CREATOR);
		mDevices = parcel.createTypedArrayList(ObjectTestState.CREATOR);
		mTimes = parcel.createTypedArrayList(TestTimeOption.CREATOR);
		mTestStateDetails = parcel.readParcelable(TestStateDetails.class.getClassLoader());
		mTexts = parcel.createTypedArrayList(ObjectText.CREATOR);
	}

	public static final Parcelable.Creator<GetObjectTestStateResponse> CREATOR = new Parcelable.Creator<GetObjectTestStateResponse>() {
		public GetObjectTestStateResponse createFromParcel(Parcel in) {
			return new GetObjectTestStateResponse(in);
		}

		public GetObjectTestStateResponse[] newArray(int size) {
			return new GetObjectTestStateResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<ObjectTestState> getAlarmGroups() {
		return mAlarmGroups;
	}

	public ArrayList<ObjectTestState> getDevices() {
		return mDevices;
	}

	public ArrayList<ObjectText> getTexts() {
		return mTexts;
	}

	public ArrayList<TestTimeOption> getTimes() {
		return mTimes;
	}

	public void setAlarmGroups(ArrayList<ObjectTestState> mAlarmGroups) {
		this.mAlarmGroups = mAlarmGroups;
	}

	public void setDevices(ArrayList<ObjectTestState> mDevices) {
		this.mDevices = mDevices;
	}

	public void setTestStateDetails(TestStateDetails mTestStateDetails) {
		this.mTestStateDetails = mTestStateDetails;
	}

	public void setTexts(ArrayList<ObjectText> mTexts) {
		this.mTexts = mTexts;
	}

	public void setTimes(ArrayList<TestTimeOption> mTimes) {
		this.mTimes = mTimes;
	}
	
}
