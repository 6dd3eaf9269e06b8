/*
 * Represents one choice inside a form element's option list: an id, an order number, display text,
 * a value and whether it is selected. FormElementFieldVO holds a list of these, deep-copies them
 * through copy and parcels them with writeList. Changes to this parcel layout therefore also
 * affect how elements are restored.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormOptionFieldVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("I")
    public String ident;

    /**
     * Held as a String, so comparing two order numbers directly compares text, where "10" sorts
     * before "9".
     */
    @Expose
    @SerializedName("O")
    public String orderNumber;

    @Expose
    @SerializedName("T")
    public String text;

    @Expose
    @SerializedName("V")
    public String value;

    @Expose
    @SerializedName("S")
    public boolean selectedFlag;

    public FormOptionFieldVO() {
    }

    public FormOptionFieldVO copy() {
        FormOptionFieldVO dto = new FormOptionFieldVO();
        dto.ident = this.ident;
        dto.orderNumber = this.orderNumber;
        dto.text = this.text;
        dto.selectedFlag = this.selectedFlag;
        dto.value = this.value;
        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(ident);
        dest.writeString(orderNumber);
        dest.writeString(text);
        dest.writeString(value);
        dest.writeByte((byte) (selectedFlag ? 1 : 0));
    }

    /**
     * Reads in writeToParcel order. selectedFlag was written as a single byte, 1 or 0, and any
     * non-zero byte reads as true.
     */
    public FormOptionFieldVO(Parcel in) {
        this.ident = in.readString();
        this.orderNumber = in.readString();
        this.text = in.readString();
        this.value = in.readString();
        this.selectedFlag = in.readByte() != 0;
    }

    public static final Creator<FormOptionFieldVO> CREATOR = new Creator<FormOptionFieldVO>() {
        @Override
        public FormOptionFieldVO createFromParcel(Parcel source) {
            return new FormOptionFieldVO(source);
        }

        @Override
        public FormOptionFieldVO[] newArray(int size) {
            return new FormOptionFieldVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the option text, or null if unset, so anything that shows the object through
     * toString shows that text.
     */
    @Override
    public String toString() {
        return this.text;
    }
}
