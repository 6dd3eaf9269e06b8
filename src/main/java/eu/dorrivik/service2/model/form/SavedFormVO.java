/*
 * Holds one filled-in form instance as sent by the server, including its element values, current
 * status, context entries, sections, next statuses and lookups. It is passed between Android
 * components as a Parcelable. copy() builds a deep duplicate through the element types' copy()
 * methods and the two list-copy helpers. contextForName looks up a context entry by name.
 * getShowInDashboardString joins the values of flagged fields into one summary line. writeToParcel
 * and the Parcel constructor must keep the same field sequence, since a parcel carries values only
 * by position.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.formlookup.FormLookupVO;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedFormVO implements Parcelable,  Serializable {
	private static final long SerialVersionUID = 1L;
	@Expose @SerializedName("Id")	
	public String ident;
	@Expose @SerializedName("FormId")	
	public String formId;
	@Expose @SerializedName("Name")	
	public String name; 
	@Expose @SerializedName("Description")	
	public String description; 
	@Expose @SerializedName("FormLines")	
	public ArrayList<FormElementFieldVO> elementFields; 
	@Expose @SerializedName("CurrentStatus")	
	public FormStatusVO currentStatus;

	@Expose @SerializedName("Token")	
	public String token;
	
	@Expose @SerializedName("Email")	
	public String email;

	@Expose @SerializedName("Created")	
	public String created;

	/**
	 * Read as a long number, unlike created, which is kept as a string.
	 */
	@Expose @SerializedName("Saved")	
	public long saved;

	@Expose @SerializedName("RowNum")	
	public int rowNum;

	@Expose @SerializedName("Context")	
	public ArrayList<FormContextVO> formContextList;

	@Expose @SerializedName("Sections")	
	public ArrayList<FormSectionVO> formSections;
	
	@Expose @SerializedName("NextStatusses")	
	public ArrayList<FormStatusVO> formNextStatussen; 
	
	@Expose @SerializedName("Lookups")	
	public ArrayList<FormLookupVO> formLookups;


	
	public String formState = "Open";
	public String objDescription;
	
	public boolean readOnly; 

	public SavedFormVO() {
		super();
		this.formState = "Open";
		this.readOnly = false;
	}

	/**
	 * Get a Context with certain name.
	 * @param name Name of the context that you want to get.
	 * @return The FormContextVO named name.
	 */
	public FormContextVO contextForName(String name) {
		
		// The match ignores case and returns the first hit. Entries with a null name are skipped.
		// Null comes back when the list is null or nothing matches, and also when name is null.
		if (formContextList!=null) {
			for (FormContextVO fcx : formContextList) {
				if (fcx.name!=null && fcx.name.equalsIgnoreCase(name)) {

					return fcx;
				}
			}
		}
		return null;
	}

	/**
	 * Deep copy of all lists and of currentStatus. A null currentStatus stays null in the copy.
	 */
	public SavedFormVO copy() {
		SavedFormVO fv = new SavedFormVO();
		
		fv.created = this.created;
		fv.rowNum = this.rowNum;
		fv.ident = this.ident;
		fv.readOnly = this.readOnly;
		fv.saved = this.saved;
		fv.token = this.token;
		fv.name = this.name;
		fv.description = this.description;
		fv.email = this.email;
		fv.objDescription = this.objDescription;
		// The status gets its own copy, so status changes on the copy do not reach this form.
		fv.currentStatus = this.currentStatus != null ? this.currentStatus.copy() : null;
		fv.formId = this.formId;
		fv.formState = this.formState;
		
		if (this.elementFields!=null) {
			fv.elementFields = new ArrayList<FormElementFieldVO>();
			for (FormElementFieldVO fe : this.elementFields) {
				fv.elementFields.add(fe.copy());
			}
		}

		if (this.formSections!=null) {
			fv.formSections = new ArrayList<FormSectionVO>();
			for (FormSectionVO fs : this.formSections) {
				fv.formSections.add(fs.copy());
			}
		}
		// The helpers return an empty list for a null source, so the null check here is what keeps
		// a null list null in the copy.
		if (this.formNextStatussen!=null) {
			fv.formNextStatussen = this.copyNextStatussen();
		}
		if (this.formLookups!=null) {
			fv.formLookups = new ArrayList<FormLookupVO>();
			for (FormLookupVO fl : this.formLookups) {
				fv.formLookups.add(fl.copy());
			}
		}
		if (this.formContextList!=null) {
			fv.formContextList = this.copyContextList();
		}
		return fv;
	}

	/**
	 * Always returns a new list, empty when formContextList is null, with each entry copied.
	 */
	public ArrayList<FormContextVO> copyContextList() {
		ArrayList<FormContextVO> l = new ArrayList<FormContextVO>();
		
		if (this.formContextList!=null) {
			for (FormContextVO fc : this.formContextList) {
				l.add(fc.copy());
			}
		}
		
		
		return l;
	}

	/**
	 * Same as copyContextList, for the next statuses: never null, and empty when the source is
	 * null.
	 */
	public ArrayList<FormStatusVO> copyNextStatussen() {
		ArrayList<FormStatusVO> l = new ArrayList<FormStatusVO>();
		
		if (this.formNextStatussen!=null) {
			for (FormStatusVO fs : this.formNextStatussen) {
				l.add(fs.copy());
			}
		}
		
		
		return l;
	}


	/**
	 * Only fields with sID set contribute. For choice types the selected option values are used;
	 * for others the non-empty value is used. For example, a text field "A" plus a checkbox with
	 * "x" and "y" selected gives "A, x, y". A null list gives "".
	 */
	public String getShowInDashboardString() {

		if (this.elementFields==null) {
			return "";
		}

		ArrayList<String> values = new ArrayList<String>();
		
		for (FormElementFieldVO fe : this.elementFields) {
			if (fe.sID) { // should show in dashboard?
				// For these three types the field's own value is not used, only the options whose
				// selected flag is set.
				if (fe.type.equalsIgnoreCase("checkbox") || fe.type.equalsIgnoreCase("radio") || fe.type.equalsIgnoreCase("dropdown")) { 
					// get all selected options
					for (int i=0; i<fe.optionFields.size(); i++) {
						FormOptionFieldVO fop = fe.optionFields.get(i);
						if (fop.selectedFlag) {
							values.add(fop.value);
						}
					}


				} else {

					if (fe.value!=null && fe.value.length()>0) {
						values.add(fe.value);
					}
				}
			}
		}
		StringBuilder sbuf = new StringBuilder();
		
		// The separator goes only between items, so there is no trailing ", ".
		for (int i=0; i<values.size(); i++) {
			sbuf.append(values.get(i));
			if (i<values.size()-1) {
				sbuf.append(", ");
			}
		}
		
		return sbuf.toString();
		
	}

	public void writeToParcel(Parcel out, int flags) {

		out.writeString(this.ident);
		out.writeString(this.formId); 
		out.writeString(this.name); 
		out.writeString(this.description); 
		out.writeList(this.elementFields);
		// currentStatus goes as a Parcelable, including its class, so the reader must use
		// readParcelable at the same position.
		out.writeParcelable(this.currentStatus, flags); 

		out.writeString(this.token); 
		out.writeString(this.email);
		out.writeString(this.created); 
		
		// The long and the int must be read back with readLong and readInt in this same order.
		out.writeLong(this.saved);
		out.writeInt(this.rowNum);
		out.writeList(this.formContextList); 
		out.writeList(this.formSections); 
		out.writeList(this.formNextStatussen); 
		out.writeList(this.formLookups); 
		out.writeString(this.formState); 
		out.writeString(this.objDescription); 
		out.writeByte((byte) (this.readOnly ? 1 : 0));

	}

	/**
	 * Android uses this to rebuild SavedFormVO objects and arrays from a parcel.
	 */
	public static final Parcelable.Creator<SavedFormVO> CREATOR = new Parcelable.Creator<SavedFormVO>() {
		public SavedFormVO createFromParcel(Parcel in) {
			return new SavedFormVO(in);
		}

		public SavedFormVO[] newArray(int size) {
			return new SavedFormVO[size];
		}
	};

	/**
	 * Re-creates a SavedFormVO from a parcel. The attributes are read in the same order 
	 * in which they were written to the parcel.
	 */
	public SavedFormVO(Parcel in) {
		this.readOnly = false;

		this.ident = in.readString(); 
		this.formId = in.readString(); 
		this.name = in.readString();
		this.description = in.readString();
		// Each list is created empty before readList fills it, so after unparceling no list field
		// is null, even where the sender's was.
		this.elementFields = new ArrayList<FormElementFieldVO>();
		in.readList(this.elementFields, FormElementFieldVO.class.getClassLoader());
		// The FormStatusVO class loader lets the parcel find the status class when it rebuilds it.
		this.currentStatus = in.readParcelable(FormStatusVO.class.getClassLoader());
		this.token = in.readString(); 
		this.email = in.readString();
		this.created = in.readString();
		this.saved = in.readLong();
		this.rowNum = in.readInt();
		this.formContextList = new ArrayList<FormContextVO>();
		in.readList(this.formContextList, FormContextVO.class.getClassLoader());
		this.formSections = new ArrayList<FormSectionVO>();
		in.readList(this.formSections, FormSectionVO.class.getClassLoader());
		formNextStatussen = new ArrayList<FormStatusVO>();
		in.readList(this.formNextStatussen, FormStatusVO.class.getClassLoader());
		this.formLookups = new ArrayList<FormLookupVO>();
		in.readList(this.formLookups, FormLookupVO.class.getClassLoader());
		this.formState = in.readString();
		this.objDescription = in.readString();
		// The last byte is the readOnly flag, nonzero meaning true, written last by writeToParcel.
		this.readOnly = in.readByte() != 0; 
		
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
