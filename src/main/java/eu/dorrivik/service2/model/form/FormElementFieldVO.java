/*
 * Describes one form element as it arrives in JSON: its type, label, texts, current value, flags,
 * lookup ids and a list of FormOptionFieldVO options. Gson fills the annotated fields through
 * their short keys, while sectionId lives only on the client. copy makes a deep copy that also
 * duplicates every option. writeToParcel and the Parcel constructor handle all fields, options
 * included, in one fixed order that the two methods must keep identical.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FormElementFieldVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    /**
     * These names of element kinds are plain Strings, and type is a String too, so comparisons
     * against them must use equals, not ==.
     */
    public static String TYPE_ZIPLOOKUP = "ziplookup";
    public static String TYPE_LOOKUP = "lookup";
    public static String TYPE_DIGITS = "digits";
    public static String TYPE_INFO = "info";
    public static String TYPE_SECTION = "section";
    public static String TYPE_DATE = "date";
    public static String TYPE_TIME = "time";
    public static String TYPE_OPTION = "option";
    public static String TYPE_TEXT = "text";
    public static String TYPE_DROPDOWN = "dropdown";
    public static String TYPE_RADIO = "radio";
    public static String TYPE_CHECKBOX = "checkbox";

    // Not part of the JSON; -1 until assigned
    public int sectionId;

    @Expose
    @SerializedName("FormElementId")
    public String formElementId;

    @Expose
    @SerializedName("ZipLookupId")
    public int zipLookupId;

    @Expose
    @SerializedName("LookupId")
    public int lookupId;

    @Expose
    @SerializedName("LookupFieldId")
    public int lookupFieldId;

    @Expose
    @SerializedName("SiD")
    public boolean sID;

    @Expose
    @SerializedName("O")
    public String order;

    @Expose
    @SerializedName("L")
    public String label;

    @Expose
    @SerializedName("T")
    public String type;

    @Expose
    @SerializedName("H")
    public String helpText;

    @Expose
    @SerializedName("X")
    public String extraText;

    @Expose
    @SerializedName("P")
    public String placeHolder;

    @Expose
    @SerializedName("V")
    public String value;

    @Expose
    @SerializedName("M")
    public boolean mandatory;

    @Expose
    @SerializedName("RO")
    public boolean readonly = false;

    /**
     * Gson reads either "OP" or "OL" into this list and always writes it back under "OP". If
     * neither key is in the JSON, the list stays null.
     */
    @Expose
    @SerializedName(value = "OP", alternate = {"OL"})
    public ArrayList<FormOptionFieldVO> optionFields;

    @Expose
    @SerializedName("I")
    public String ident;

    /**
     * Gson uses this no-argument constructor when it deserializes. A parsed element therefore
     * starts with sectionId -1 and keeps readonly false when the "RO" key is missing.
     */
    public FormElementFieldVO() {
        sectionId = -1;
    }

    /**
     * sectionId is not copied, so the copy starts at -1 from the constructor. A null optionFields
     * stays null; otherwise each option is copied with FormOptionFieldVO.copy. Edits to the copy's
     * options, such as selection flags, then leave the source untouched.
     */
    public FormElementFieldVO copy() {
        FormElementFieldVO dto = new FormElementFieldVO();
        dto.ident = this.ident;
        dto.order = this.order;
        dto.label = this.label;
        dto.type = this.type;
        dto.helpText = this.helpText;
        dto.extraText = this.extraText;
        dto.placeHolder = this.placeHolder;
        dto.value = this.value;
        dto.mandatory = this.mandatory;
        dto.formElementId = this.formElementId;
        dto.sID = this.sID;
        dto.readonly = this.readonly;
        dto.lookupFieldId = this.lookupFieldId;
        dto.zipLookupId = this.zipLookupId;
        dto.lookupId = this.lookupId;
        dto.optionFields = null;
        if (this.optionFields != null) {
            dto.optionFields = new ArrayList<>();
            for (FormOptionFieldVO fieldDto : this.optionFields) {
                FormOptionFieldVO optionDto = fieldDto.copy();
                dto.optionFields.add(optionDto);
            }
        }
        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(ident);
        dest.writeString(formElementId);
        dest.writeInt(zipLookupId);
        dest.writeInt(lookupId);
        dest.writeInt(lookupFieldId);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as true for
        // any non-zero byte.
        dest.writeByte((byte) (sID ? 1 : 0));
        dest.writeString(order);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(helpText);
        dest.writeString(extraText);
        dest.writeString(placeHolder);
        dest.writeString(value);
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeByte((byte) (readonly ? 1 : 0));
        // writeList stores each option through writeValue, so the reader needs a class loader that
        // can find FormOptionFieldVO.
        dest.writeList(optionFields);
        dest.writeInt(sectionId);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, ending with sectionId. Adding or moving
     * a field means changing both methods together; otherwise every later value is read from the
     * wrong position.
     */
    public FormElementFieldVO(Parcel in) {
        this.readonly = false;
        this.sectionId = -1;
        this.ident = in.readString();
        this.formElementId = in.readString();
        this.zipLookupId = in.readInt();
        this.lookupId = in.readInt();
        this.lookupFieldId = in.readInt();
        this.sID = in.readByte() != 0;
        this.order = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.helpText = in.readString();
        this.extraText = in.readString();
        this.placeHolder = in.readString();
        this.value = in.readString();
        this.mandatory = in.readByte() != 0;
        this.readonly = in.readByte() != 0;
        // readList appends into the list it is given, so creating the list first means
        // optionFields is never null after unparceling.
        this.optionFields = new ArrayList<>();
        in.readList(this.optionFields, FormOptionFieldVO.class.getClassLoader());
        this.sectionId = in.readInt();
    }

    public static final Creator<FormElementFieldVO> CREATOR = new Creator<FormElementFieldVO>() {
        @Override
        public FormElementFieldVO createFromParcel(Parcel source) {
            return new FormElementFieldVO(source);
        }

        @Override
        public FormElementFieldVO[] newArray(int size) {
            return new FormElementFieldVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
