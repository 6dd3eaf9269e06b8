/*
 * Carries three text lists of a reply, functions, relations and roles, under the short keys "Fns",
 * "Rls" and "Roles", and copies them through a parcel in that order after the base result fields.
 * Field initializers start each list empty.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Function;
import eu.dorrivik.service2.model.Relation;
import eu.dorrivik.service2.model.Role;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactTextsResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("Fns")
	@Expose
	private List<Function> mFunctions = new ArrayList<Function>();
	@SerializedName("Rls")
	@Expose
	private List<Relation> mRelations = new ArrayList<Relation>();
	@SerializedName("Roles")
	@Expose
	private List<Role> mRoles = new ArrayList<Role>();

	/**
	 * Field initializers run before this body, yet each list is replaced here by a new one, which
	 * readList then fills from the parcel.
	 */
	public GetObjectContactTextsResponse(Parcel parcel) {
		super(parcel);
		mFunctions = new ArrayList<Function>();
		parcel.readList(mFunctions, Function.class.getClassLoader());
		mRelations = new ArrayList<Relation>();
		parcel.readList(mRelations, Relation.class.getClassLoader());
		mRoles = new ArrayList<Role>();
		parcel.readList(mRoles, Role.class.getClassLoader());
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// The order must match the constructor: functions, relations, roles. writeList tags each
		// item with its type, hence the class loaders on the read side.
		parcel.writeList(mFunctions);
		parcel.writeList(mRelations);
		parcel.writeList(mRoles);
	}
	
	public static final Parcelable.Creator<GetObjectContactTextsResponse> CREATOR = new Parcelable.Creator<GetObjectContactTextsResponse>() {
		public GetObjectContactTextsResponse createFromParcel(Parcel source) {
			return new GetObjectContactTextsResponse(source);
		}

		public GetObjectContactTextsResponse[] newArray(int size) {
			return new GetObjectContactTextsResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<Function> getFunctions() {
		return mFunctions;
	}

	public List<Relation> getRelations() {
		return mRelations;
	}

	public List<Role> getRoles() {
		return mRoles;
	}
}
