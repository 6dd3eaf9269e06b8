/*
 * Holds one form status: an id, an order, a description, a name and a Boolean type flag, as read
 * from JSON by Gson. Its keys match the FORM_NEXT_STATUS_* names in FormConstants. copy duplicates
 * every field, and writeToParcel and the Parcel constructor share one field order.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormStatusVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    public int ident;

    @Expose
    @SerializedName("Order")
    public int order;

    @Expose
    @SerializedName("Description")
    public String description;

    @Expose
    @SerializedName("Name")
    public String name;

    /**
     * Must be non-null when parceled, because writeToParcel unboxes it. The initializer gives
     * false when the JSON omits the key, and the Parcel constructor always restores a non-null
     * value.
     */
    @Expose
    @SerializedName("Type")
    public Boolean type = false;

    public FormStatusVO() {

    }

    public FormStatusVO copy() {
        FormStatusVO dto = new FormStatusVO();
        dto.ident = this.ident;
        dto.order = this.order;
        dto.description = this.description;
        dto.name = this.name;
        // Boolean is immutable, so sharing the reference still leaves the copy independent.
        dto.type = this.type;
        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(ident);
        dest.writeInt(order);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeByte((byte) (type ? 1 : 0));
    }

    public FormStatusVO(Parcel in) {
        this.ident = in.readInt();
        this.order = in.readInt();
        this.description = in.readString();
        this.name = in.readString();
        this.type = in.readByte() != 0;
    }

    public static final Creator<FormStatusVO> CREATOR = new Creator<FormStatusVO>() {
        @Override
        public FormStatusVO createFromParcel(Parcel source) {
            return new FormStatusVO(source);
        }

        @Override
        public FormStatusVO[] newArray(int size) {
            return new FormStatusVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
