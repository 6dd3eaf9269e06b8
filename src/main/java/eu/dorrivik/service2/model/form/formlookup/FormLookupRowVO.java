/*
 * Holds one lookup row: an id, a usage count, a JSON text of key/value pairs and a list of values,
 * mapped to JSON by Gson and passed as a Parcelable. getValueForKey parses jsonValues into the
 * private map on first use through createMapValues, then answers from that map. The map is not
 * written to a Parcel, so a row rebuilt from a Parcel parses its JSON again on its first lookup.
 */
package eu.dorrivik.service2.model.form.formlookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * FormLookupRow value object
 * 
 */
public class FormLookupRowVO implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	/**
	 * Id
	 */
	@Expose
	@SerializedName("Id")
	public int ident;

	/**
	 * Usages count
	 */
	@Expose
	@SerializedName("UsagesCount")
	public int usagesCount;

	/**
	 * JSON values
	 */
	@Expose
	@SerializedName("JsonValues")
	public String jsonValues;

	/**
	 * Values
	 */
	@Expose
	@SerializedName("Values")
	public ArrayList<String> values = new ArrayList<String>();

	private Map<String, String> mMapValues = new HashMap<String, String>();

	public FormLookupRowVO() {
	}

	/**
	 * The values list is rebuilt with the same strings, but the map object is shared, so a lookup
	 * on either row that fills the map also fills it for the other.
	 */
	public FormLookupRowVO copy() {
		FormLookupRowVO clone = new FormLookupRowVO();
		clone.ident = this.ident;
		clone.usagesCount = this.usagesCount;
		clone.jsonValues = this.jsonValues;
		clone.values = this.values;
		// A null values list stays null in the clone; otherwise the clone gets its own list, so
		// adding to one list does not change the other.
		if (this.values != null) {
			clone.values = new ArrayList<String>();
			for (String item : this.values) {
				clone.values.add(item);
			}
		}
		clone.mMapValues = this.mMapValues;
		return clone;
	}

	/**
	 * Adds every key whose value is a JSON string to the map. For {"a":"x","b":5} only a=x is
	 * stored, because the cast fails for 5 and that entry is skipped. If jsonValues cannot be
	 * parsed, the outer catch leaves the map unchanged.
	 */
	public void createMapValues() {
		try {
			JSONObject jObject = new JSONObject(this.jsonValues);
			Iterator<?> iterator = jObject.keys();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				try {
					String value = (String) jObject.get(key);
					this.mMapValues.put(key, value);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Parsing runs only while the map is empty and jsonValues is not null. When the JSON has no
	 * string values, the map stays empty and every call parses it again. A missing key or a null
	 * value gives "".
	 */
	public String getValueForKey(String key) {
		if (this.mMapValues.size() == 0 && this.jsonValues != null) {
			createMapValues();
		}
		if (this.mMapValues == null) {
			return "";
		}
		String value = null;
		try {
			value = this.mMapValues.get(key);
		} catch (Exception e) {
		}
		return value == null ? "" : value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(ident);
		out.writeInt(usagesCount);
		out.writeString(jsonValues);
		out.writeList(values);
	}

	public static final Parcelable.Creator<FormLookupRowVO> CREATOR = new Parcelable.Creator<FormLookupRowVO>() {

		@Override
		public FormLookupRowVO createFromParcel(Parcel source) {
			return new FormLookupRowVO(source);
		}

		@Override
		public FormLookupRowVO[] newArray(int size) {
			return new FormLookupRowVO[size];
		}
	};

	/**
	 * Reads in the order writeToParcel writes: id, usage count, JSON text, then the list. The list
	 * is created first because readList adds into the list it is given.
	 */
	public FormLookupRowVO(Parcel parcel) {
		this.ident = parcel.readInt();
		this.usagesCount = parcel.readInt();
		this.jsonValues = parcel.readString();
		this.values = new ArrayList<String>();
		parcel.readList(this.values,
				String.class.getClassLoader());
	}
}
