/*
 * Describes one form lookup by id, lookup id, name and label, mapped to JSON by Gson and passed
 * between Android components as a Parcelable. The Parcel holds the two ints and then the two
 * strings, in the same order in writeToParcel and in the Parcel constructor.
 */
package eu.dorrivik.service2.model.form.formlookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 * FormLookup value object
 * 
 */
public class FormLookupVO implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	/**
	 * Id
	 */
	@Expose
	@SerializedName("Id")
	public int ident;

	/**
	 * Lookup Id
	 */
	@Expose
	@SerializedName("LookupId")
	public int lookupId;

	/**
	 * Name
	 */
	@Expose
	@SerializedName("Name")
	public String name;

	/**
	 * Label
	 */
	@Expose
	@SerializedName("Label")
	public String label;

	public FormLookupVO() {
	}

	/**
	 * Every field is an int or a string, so a field-by-field copy gives an independent object.
	 */
	public FormLookupVO copy() {
		FormLookupVO clone = new FormLookupVO();
		clone.ident = this.ident;
		clone.lookupId = this.lookupId;
		clone.name = this.name;
		clone.label = this.label;
		return clone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(ident);
		out.writeInt(lookupId);
		out.writeString(name);
		out.writeString(label);
	}

	/**
	 * Used by Android to rebuild instances and arrays of this type from a Parcel through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<FormLookupVO> CREATOR = new Parcelable.Creator<FormLookupVO>() {

		@Override
		public FormLookupVO createFromParcel(Parcel source) {
			return new FormLookupVO(source);
		}

		@Override
		public FormLookupVO[] newArray(int size) {
			return new FormLookupVO[size];
		}
	};

	/**
	 * Must read ident, lookupId, name, label in exactly the order writeToParcel writes them.
	 */
	public FormLookupVO(Parcel parcel) {
		this.ident = parcel.readInt();
		this.lookupId = parcel.readInt();
		this.name = parcel.readString();
		this.label = parcel.readString();
	}
}
