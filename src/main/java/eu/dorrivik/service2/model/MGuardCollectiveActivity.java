/*
 * Models one activity: its id, object number, type, tags, keys, short instruction, description and
 * form ids, plus a local status string. Gson fills the annotated fields from short JSON keys. The
 * Parcel constructor and writeToParcel copy every field, including the status. getActivId assigns
 * a random id the first time it is asked when none is set.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class MGuardCollectiveActivity implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("ActivId")
	private String mActivId;
	@Expose
	@SerializedName("O")
	private String mObjectNum;
	@Expose
	@SerializedName("T")
	private int mType;
	@Expose
	@SerializedName("TG")
	private ArrayList<MGuardTag> mTags = new ArrayList<MGuardTag>();
	@Expose
	@SerializedName("K")
	public ArrayList<MGuardKey> mKeys = new ArrayList<MGuardKey>();
	@Expose
	@SerializedName("SI")
	private String mShortInstruction;
	@Expose
	@SerializedName("D")
	private String mDescription;
	@Expose
	@SerializedName("FormList")
	private ArrayList<MGuardFormId> mFormList;

	// not exposed to JSON serialization
	private String mStatus = "-";

	public MGuardCollectiveActivity() {
		super();
	}

	/**
	 * Fixes the id lazily: the first call on a null or empty id stores a random UUID string, and
	 * later calls return that same value. writeToParcel reads the field directly, so an id never
	 * fetched before parceling travels as it was, possibly null.
	 */
	public String getActivId() {
		// generate a random id when none is set yet
		if (mActivId == null || mActivId.isEmpty()) {
			mActivId = UUID.randomUUID().toString();
		}

		return mActivId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here differs from the field declarations, with the form list before tags and keys.
	 * It must match the Parcel constructor step for step.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mActivId);
		dest.writeString(mObjectNum);
		dest.writeInt(mType);
		dest.writeString(mShortInstruction);
		dest.writeString(mDescription);
		dest.writeList(mFormList);
		dest.writeList(mTags);
		dest.writeList(mKeys);
		dest.writeString(mStatus);
	}

	public static final Parcelable.Creator<MGuardCollectiveActivity> CREATOR = new Parcelable.Creator<MGuardCollectiveActivity>() {
		@Override
		public MGuardCollectiveActivity createFromParcel(Parcel source) {
			return new MGuardCollectiveActivity(source);
		}

		@Override
		public MGuardCollectiveActivity[] newArray(int size) {
			return new MGuardCollectiveActivity[size];
		}
	};

	/**
	 * Mirrors writeToParcel's order exactly. Lists are recreated and filled by readList, so a list
	 * written as null comes back empty. mStatus is restored too, so a status set locally survives
	 * parceling.
	 */
	public MGuardCollectiveActivity(Parcel in) {
		mActivId = in.readString();
		mObjectNum = in.readString();
		mType = in.readInt();
		mShortInstruction = in.readString();
		mDescription = in.readString();
		mFormList = new ArrayList<MGuardFormId>();
		in.readList(mFormList, MGuardFormId.class.getClassLoader());
		mTags = new ArrayList<MGuardTag>();
		in.readList(mTags, MGuardTag.class.getClassLoader());
		mKeys = new ArrayList<MGuardKey>();
		in.readList(mKeys, MGuardKey.class.getClassLoader());
		mStatus = in.readString();
	}

	public String getDescription() {
		return mDescription;
	}

	public ArrayList<MGuardFormId> getFormList() {
		return mFormList;
	}

	public ArrayList<MGuardKey> getKeys() {
		return mKeys;
	}

	public String getObjectNum() {
		return mObjectNum;
	}

	public String getShortInstruction() {
		return mShortInstruction;
	}

	public String getStatus() {
		return mStatus;
	}

	public ArrayList<MGuardTag> getTags() {
		return mTags;
	}

	public int getType() {
		return mType;
	}

	public void setActivId(final String mActivId) {
		this.mActivId = mActivId;
	}

	public void setDescription(final String mDescription) {
		this.mDescription = mDescription;
	}

	public void setFormList(final ArrayList<MGuardFormId> mFormList) {
		this.mFormList = mFormList;
	}

	public void setKeys(final ArrayList<MGuardKey> mKeys) {
		this.mKeys = mKeys;
	}

	public void setObjectNum(final String mObjectNum) {
		this.mObjectNum = mObjectNum;
	}

	public void setShortInstruction(final String mShortInstruction) {
		this.mShortInstruction = mShortInstruction;
	}

	public void setStatus(final String mStatus) {
		this.mStatus = mStatus;
	}

	public void setTags(final ArrayList<MGuardTag> mTags) {
		this.mTags = mTags;
	}

	public void setType(final int mType) {
		this.mType = mType;
	}
}
