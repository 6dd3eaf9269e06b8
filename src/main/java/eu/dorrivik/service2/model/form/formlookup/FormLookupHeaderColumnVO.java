/*
 * Holds the label and name of one lookup header column, read from and written to JSON under the
 * keys "Label" and "Name" through Gson annotations. It is also a Parcelable, so it can pass
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order: label, then name.
 */
package eu.dorrivik.service2.model.form.formlookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 * FormLookupHeaderColumn value object
 * 
 */
public class FormLookupHeaderColumnVO implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	/**
	 * Label
	 */
	@Expose
	@SerializedName("Label")
	public String label;

	/**
	 * Name
	 */
	@Expose
	@SerializedName("Name")
	public String name;

	public FormLookupHeaderColumnVO() {
	}

	/**
	 * Returns a new instance with the same label and name; both are immutable strings, so copying
	 * the references is enough.
	 */
	public FormLookupHeaderColumnVO copy() {
		FormLookupHeaderColumnVO clone = new FormLookupHeaderColumnVO();
		clone.label = this.label;
		clone.name = this.name;
		return clone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(label);
		out.writeString(name);
	}

	public static final Parcelable.Creator<FormLookupHeaderColumnVO> CREATOR = new Parcelable.Creator<FormLookupHeaderColumnVO>() {

		@Override
		public FormLookupHeaderColumnVO createFromParcel(Parcel source) {
			return new FormLookupHeaderColumnVO(source);
		}

		@Override
		public FormLookupHeaderColumnVO[] newArray(int size) {
			return new FormLookupHeaderColumnVO[size];
		}
	};

	/**
	 * Reads in the order writeToParcel writes, so changing one order without the other would swap
	 * label and name.
	 */
	public FormLookupHeaderColumnVO(Parcel parcel) {
		this.label = parcel.readString();
		this.name = parcel.readString();
	}
}
