/*
 * Holds one key-value pair of string parameters, which Gson maps from the JSON keys "Key" and
 * "Value". Android passes it between components as a Parcelable. copy gives an independent
 * duplicate because both fields are Strings, and the Parcel constructor reads key then value,
 * matching writeToParcel.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormReportParamsVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Key")
    public String key;

    @Expose
    @SerializedName("Value")
    public String value;

    /**
     * Needed by Gson, which uses a no-argument constructor when one exists, and by copy.
     */
    public FormReportParamsVO() {
    }

    public FormReportParamsVO copy() {
        FormReportParamsVO dto = new FormReportParamsVO();
        dto.key = this.key;
        dto.value = this.value;
        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(key);
        dest.writeString(value);

    }

    public FormReportParamsVO(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<FormReportParamsVO> CREATOR = new Creator<FormReportParamsVO>() {
        @Override
        public FormReportParamsVO createFromParcel(Parcel source) {
            return new FormReportParamsVO(source);
        }

        @Override
        public FormReportParamsVO[] newArray(int size) {
            return new FormReportParamsVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
