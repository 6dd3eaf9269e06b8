/*
 * Ties a form element id and an element option id to a numeric section id, mapped from JSON by
 * Gson. The same three keys appear as FORM_SECTION_* in FormConstants. copy duplicates all three
 * fields. The parcel methods write and read them in one order: element id, section id, option id.
 */
package eu.dorrivik.service2.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormSectionVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("ElementId")
    public String elementId;

    /**
     * A primitive int, so a JSON object without "SectionId" leaves it 0, unlike
     * FormElementFieldVO.sectionId, which starts at -1.
     */
    @Expose
    @SerializedName("SectionId")
    public int sectionId;

    @Expose
    @SerializedName("ElementOptionId")
    public String elementOptionId;

    public FormSectionVO() {

    }

    public FormSectionVO copy() {
        FormSectionVO dto = new FormSectionVO();
        dto.elementId = this.elementId;
        dto.sectionId = this.sectionId;
        dto.elementOptionId = this.elementOptionId;

        return dto;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(elementId);
        dest.writeInt(sectionId);
        dest.writeString(elementOptionId);

    }

    public FormSectionVO(Parcel in) {
        this.elementId = in.readString();
        this.sectionId = in.readInt();
        this.elementOptionId = in.readString();
    }

    public static final Creator<FormSectionVO> CREATOR = new Creator<FormSectionVO>() {
        @Override
        public FormSectionVO createFromParcel(Parcel source) {
            return new FormSectionVO(source);
        }

        @Override
        public FormSectionVO[] newArray(int size) {
            return new FormSectionVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
