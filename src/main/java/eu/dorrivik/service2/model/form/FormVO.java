/*
 * Holds one form definition as received in JSON through Gson's short keys and passed between
 * Android components as a Parcelable. Element fields, sections, next statuses and lookups are
 * nested lists. copy() duplicates each of those lists element by element. Reading the element
 * fields through getElementFields() sorts them by their numeric order first. writeToParcel and the
 * Parcel constructor must keep the same field sequence, since a parcel carries values only by
 * position.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.formlookup.FormLookupVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FormVO implements Parcelable,  Serializable {
	private static final long SerialVersionUID = 1L;
	@Expose @SerializedName("I") 
	public String ident; 
	@Expose @SerializedName("TK") 
	public String token; 
	@Expose @SerializedName("N") 
	public String name; 
	@Expose @SerializedName("D") 
	public String description; 
	@Expose @SerializedName("RO") 
	public boolean readOnly;
	/**
	 * Kept private so reads go through getElementFields, which returns the list sorted.
	 */
	@Expose @SerializedName("EL") 
	private List<FormElementFieldVO> mElementFields;
	
	@Expose @SerializedName("Route") 
	public String routeNum;
	@Expose @SerializedName("C") 
	public String clientNum;
	@Expose @SerializedName("O") 
	public String objNum;
	@Expose @SerializedName("T") 
	public String activityType;
	@Expose @SerializedName("AN") 
	public String activityNum;
	public String activityName;
	@Expose @SerializedName("Sections") 
	public List<FormSectionVO> formSections; 
	@Expose @SerializedName("NextStatusses") 
	public List<FormStatusVO> formNextStatussen;

	public boolean hasMandatoryFields = false;

	@Expose @SerializedName("Lookups") 
	public List<FormLookupVO> formLookups;
	
	@Expose @SerializedName("StatusId") 
	public String statusId;

	public FormVO() {
		super();		
		this.readOnly  = false;
		this.hasMandatoryFields = false;
	}
	
	
	/**
	 * Copies each nested element through its own copy(), so editing the copy's lists or their
	 * items leaves this form unchanged; a null list stays null in the copy.
	 */
	public FormVO copy(){

		FormVO f = new FormVO();

		f.ident = this.ident;
		f.token = this.token;
		f.name = this.name;
		f.description = this.description;
		f.readOnly = this.readOnly;


		f.setElementFields(null);
		// getElementFields() sorts this form's own list in place, so copying also reorders the
		// source's element fields.
		if (this.getElementFields() != null) {
			final List<FormElementFieldVO> fieldArray = new ArrayList<FormElementFieldVO>();
			for (FormElementFieldVO fe : this.mElementFields) {
				fieldArray.add(fe.copy());
			}
			f.setElementFields(fieldArray);
		}


		f.routeNum = this.routeNum;
		f.clientNum = this.clientNum;
		f.objNum = this.objNum;
		f.activityType = this.activityType;
		f.activityNum = this.activityNum;
		f.activityName = this.activityName;

		f.hasMandatoryFields = this.hasMandatoryFields;
		
		f.statusId = this.statusId;

		if (this.formSections!=null) {
			f.formSections = new ArrayList<FormSectionVO>();
			for (FormSectionVO fs : this.formSections) {
				f.formSections.add(fs.copy());
			}
		}
		if (this.formNextStatussen!=null) {
			f.formNextStatussen = new ArrayList<FormStatusVO>();
			for (FormStatusVO fs : this.formNextStatussen) {
				f.formNextStatussen.add(fs.copy());
			}
		}
		if (this.formLookups!=null) {
			f.formLookups = new ArrayList<FormLookupVO>();
			for (FormLookupVO fl : this.formLookups) {
				f.formLookups.add(fl.copy());
			}
		}


		return f;

	}



	/**
	 * Sorts on every call, so callers always see the fields in ascending numeric order; a null
	 * list is returned as null.
	 */
	public List<FormElementFieldVO> getElementFields(){

		if (mElementFields!=null) {
			// Collections.sort is stable, so fields with equal order keep their previous relative
			// position.
			Collections.sort(mElementFields, new ElementsComparer());
		}
		return mElementFields;
	}
	
	/**
	 * The constructor is private, so only FormVO code can create this comparator.
	 */
	public class ElementsComparer implements Comparator<FormElementFieldVO> {
		private ElementsComparer() {
		}

		/**
		 * Compares numerically, so "2" sorts before "10", unlike a string comparison. A null order
		 * also makes parseInt throw, so it too counts as 0; "abc" versus "3" gives 0 < 3, so -1.
		 */
		public int compare(FormElementFieldVO e1, FormElementFieldVO e2) {
			int order1 = 0;
			int order2 = 0;
			try {
				order1 = Integer.parseInt(e1.order);
			} catch (Exception e) {
				// a non-numeric order counts as 0
			}
			try {
				order2 = Integer.parseInt(e2.order);
			} catch (Exception e) {
				// a non-numeric order counts as 0
			}
			int retval = 0;
			if (order1<order2) {
				retval= -1;
			} else if (order1 > order2) {
				retval= 1;
			} else {
				retval= 0;
			}
			return retval;
		}
	}
	
	
	/**
	 * The write order must match the read order in FormVO(Parcel) exactly.
	 */
	public void writeToParcel(Parcel out, int flags) {
		// The ten strings come first, then statusId, then the four lists, then the two flags.
		out.writeString(this.ident); 
		out.writeString(this.token); 
		out.writeString(this.name); 
		out.writeString(this.description);
		out.writeString(this.routeNum);
		out.writeString(this.clientNum);
		out.writeString(this.objNum);
		out.writeString(this.activityType);
		out.writeString(this.activityNum);
		out.writeString(this.activityName);
		
		out.writeString(this.statusId);

		out.writeList(this.mElementFields); 

		out.writeList(this.formSections); 
		out.writeList(this.formNextStatussen); 

		out.writeList(this.formLookups); 
		// Booleans go as one byte each, 1 for true and 0 for false, matching the readByte() != 0
		// checks when reading.
		out.writeByte((byte) (this.readOnly ? 1 : 0));
		out.writeByte((byte) (this.hasMandatoryFields ? 1 : 0));

	}

	/**
	 * Android uses this to rebuild FormVO objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<FormVO> CREATOR = new Parcelable.Creator<FormVO>() {
		public FormVO createFromParcel(Parcel in) {
			return new FormVO(in);
		}

		public FormVO[] newArray(int size) {
			return new FormVO[size];
		}
	};

	/**
	 * Re-creates a FormVO from a parcel. The attributes are read in the same order 
	 * in which they were written to the parcel.
	 */
	public FormVO(Parcel in) {

		readOnly = false;

		this.hasMandatoryFields = false;

		this.ident = in.readString(); 
		this.token = in.readString(); 
		this.name = in.readString(); 
		this.description = in.readString();
		this.routeNum = in.readString(); 
		this.clientNum = in.readString(); 
		this.objNum = in.readString(); 
		this.activityType = in.readString(); 
		this.activityNum = in.readString(); 
		this.activityName  =in.readString();
		
		this.statusId = in.readString();

		// Each list is created empty before readList fills it, so after unparceling none of the
		// four list fields is null.
		mElementFields = new ArrayList<FormElementFieldVO>();
		in.readList(mElementFields, FormElementFieldVO.class.getClassLoader());

		formSections = new ArrayList<FormSectionVO>();
		in.readList(formSections, FormSectionVO.class.getClassLoader());
		formNextStatussen = new ArrayList<FormStatusVO>();
		in.readList(formNextStatussen, FormStatusVO.class.getClassLoader());
		formLookups = new ArrayList<FormLookupVO>();
		in.readList(formLookups, FormLookupVO.class.getClassLoader());
		// Reading the flags overwrites the false defaults set at the top of this constructor.
		this.readOnly = in.readByte() != 0; 
		this.hasMandatoryFields = in.readByte() != 0;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * True only when the list exists and has at least one status.
	 */
	public boolean hasNextStatussen() {
		
		if (formNextStatussen!=null && formNextStatussen.size()>0) {
			return true;
		}
		return false;
	}


	public void setElementFields(List<FormElementFieldVO> mElementFields) {
		this.mElementFields = mElementFields;
	}


}
