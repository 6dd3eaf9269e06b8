/*
 * Holds one context entry of a form: an id, a name and a string value, plus a numeric value. Gson
 * maps the three annotated fields, while numValue carries no @Expose or @SerializedName. copy and
 * both parcel methods include all four fields, in the same order.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormContextVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    public int ident;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("Value")
    public String value;

    /**
     * Starts at 0 because the field initializer runs on every construction path, including the
     * no-argument constructor that Gson uses and the Parcel constructor before it reads.
     */
    public int numValue = 0;


    public FormContextVO() {

    }

    /**
     * Every field is a primitive or an immutable String, so this field-by-field copy is fully
     * independent of the source.
     */
    public FormContextVO copy() {
        FormContextVO dto = new FormContextVO();
        dto.ident = this.ident;
        dto.name = this.name;
        dto.value = this.value;
        dto.numValue = this.numValue;
        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(ident);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(numValue);

    }

    public FormContextVO(Parcel in) {
        this.ident = in.readInt();
        this.name = in.readString();
        this.value = in.readString();
        this.numValue = in.readInt();
    }

    public static final Creator<FormContextVO> CREATOR = new Creator<FormContextVO>() {
        @Override
        public FormContextVO createFromParcel(Parcel source) {
            return new FormContextVO(source);
        }

        @Override
        public FormContextVO[] newArray(int size) {
            return new FormContextVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
