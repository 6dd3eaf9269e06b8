/*
 * Holds one entry of a form list, an id and a name, which Gson reads from JSON under short keys.
 * Android passes it between components as a Parcelable. copy returns an independent duplicate
 * because both fields are Strings.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormListItemVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    /**
     * Integer codes 0 to 3 for kinds of form; none of this class's own fields stores them.
     */
    public static int FORMTYPE_DEFAULT = 0;
    public static int FORMTYPE_END_ACTIVITY_REASON = 1;
    public static int FORMTYPE_TAG = 2;
    public static int FORMTYPE_NO_TAG = 3;

    @Expose
    @SerializedName("I")
    public String ident;

    @Expose
    @SerializedName("N")
    public String name;

    public FormListItemVO() {
    }

    public FormListItemVO copy() {
        FormListItemVO formlist = new FormListItemVO();
        formlist.ident = this.ident;
        formlist.name = this.name;
        return formlist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ident);
        dest.writeString(name);
    }

    /**
     * Reads ident then name, the same order in which writeToParcel writes them.
     */
    public FormListItemVO(Parcel in) {
        this.ident = in.readString();
        this.name = in.readString();
    }

    public static final Creator<FormListItemVO> CREATOR = new Creator<FormListItemVO>() {
        @Override
        public FormListItemVO createFromParcel(Parcel source) {
            return new FormListItemVO(source);
        }

        @Override
        public FormListItemVO[] newArray(int size) {
            return new FormListItemVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
