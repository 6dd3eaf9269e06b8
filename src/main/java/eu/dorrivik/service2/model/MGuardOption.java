/*
 * Represents one selectable option: an id, name, value, route number and active value read from
 * JSON through Gson's short keys. It also holds local state for how the option is shown and what
 * the user picked: a selection flag, a chosen sub-option with its index, switches for a checkbox,
 * a time editor and a text editor, and text and placeholder strings. Only the JSON fields carry
 * @Expose and @SerializedName, but writeToParcel writes the local state too, so it survives being
 * parcelled.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardOption implements Parcelable, Serializable {

    @Expose
    @SerializedName("I")
    private int mId;

    @Expose
    @SerializedName("N")
    private String mName;

    @Expose
    @SerializedName("V")
    private String mValue;

    @Expose
    @SerializedName("R")
    private String mRouteNum;


    private boolean mIsSelected;

    /**
     * A nested option held by reference. writeToParcel parcels it as a whole MGuardOption, so the
     * receiver gets its own instance rather than a link to the sender's.
     */
    private MGuardOption mSelectedItem;
    private int mSelectedItemIndex;

    /**
     * The checkbox and time editor default to shown and the text editor and its prefix text to
     * hidden. The Parcel constructor overwrites all four with the parcelled values.
     */
    private boolean mDisplayCheckBox = true;
    private boolean mDisplayTimeEditor = true;
    private boolean mDisplayTextEditor = false;
    private String mTextValue;
    private String mPlaceHolderText;
    private boolean mDisplayTextEditorPrefixText = false;

    /**
     * An int read from the JSON key "A", which stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("A")
    private int mActive;

    public MGuardOption() {

    }

    public int getActive() {
        return mActive;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPlaceHolderText() {
        return mPlaceHolderText;
    }

    public String getRouteNum() {
        return mRouteNum;
    }

    public MGuardOption getSelectedItem() {
        return mSelectedItem;
    }

    public int getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    public String getTextValue() {
        return mTextValue;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isDisplayCheckBox() {
        return mDisplayCheckBox;
    }

    public boolean isDisplayTextEditor() {
        return mDisplayTextEditor;
    }

    public boolean isDisplayTextEditorPrefixText() {
        return mDisplayTextEditorPrefixText;
    }

    public boolean isDisplayTimeEditor() {
        return mDisplayTimeEditor;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setActive(int active) {
        this.mActive = active;
    }

    public void setDisplayCheckBox(boolean displayCheckBox) {
        this.mDisplayCheckBox = displayCheckBox;
    }

    public void setDisplayTextEditor(boolean displayTextEditor) {
        this.mDisplayTextEditor = displayTextEditor;
    }

    public void setDisplayTextEditorPrefixText(boolean displayTextEditorPrefixText) {
        this.mDisplayTextEditorPrefixText = displayTextEditorPrefixText;
    }

    public void setDisplayTimeEditor(boolean displayTimeEditor) {
        this.mDisplayTimeEditor = displayTimeEditor;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.mPlaceHolderText = placeHolderText;
    }

    public void setRouteNum(String routeNum) {
        this.mRouteNum = routeNum;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public void setSelectedItem(MGuardOption selectedItem) {
        this.mSelectedItem = selectedItem;
    }

    public void setSelectedItemIndex(int index) {
        this.mSelectedItemIndex = index;
    }

    public void setTextValue(String text) {
        this.mTextValue = text;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    /**
     * Returns the name, or an empty string when the name is null, so text built from the option
     * never shows the word "null".
     */
    @Override
    public String toString() {
        return mName == null ? "" : mName;
    }


    //==================================================================================================
    // Parcelable implementation
    //==================================================================================================

    // Serialization stuff
    private static final long SerialVersionUID = 2L;

    public static final Creator<MGuardOption> CREATOR = new Creator<MGuardOption>() {
        public MGuardOption createFromParcel(Parcel in) {
            return new MGuardOption(in);
        }

        public MGuardOption[] newArray(int size) {
            return new MGuardOption[size];
        }
    };


    public int describeContents() {
        return 0;
    }


    /**
     * Writes each boolean as a single byte, 1 for true and 0 for false. The selected sub-option
     * goes through writeParcelable, which also records a null. The Parcel constructor must read
     * this same sequence in the same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mId);
        out.writeString(mName);
        out.writeString(mValue);
        out.writeString(mRouteNum);
        out.writeByte((byte) (mIsSelected ? 1 : 0));
        out.writeParcelable(mSelectedItem, flags);
        out.writeInt(mSelectedItemIndex);
        out.writeByte((byte) (mDisplayCheckBox ? 1 : 0));
        out.writeByte((byte) (mDisplayTimeEditor ? 1 : 0));
        out.writeByte((byte) (mDisplayTextEditor ? 1 : 0));
        out.writeByte((byte) (mDisplayTextEditorPrefixText ? 1 : 0));
        out.writeString(mTextValue);
        out.writeString(mPlaceHolderText);
        out.writeInt(mActive);
    }

    public MGuardOption(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mValue = in.readString();
        mRouteNum = in.readString();
        // Any non-zero byte reads as true, matching the 1 and 0 written by writeToParcel.
        mIsSelected = in.readByte() != 0;
        // readParcelable with this class's loader rebuilds the nested option through this same
        // constructor, and returns null when null was written.
        mSelectedItem = in.readParcelable(MGuardOption.class.getClassLoader());
        mSelectedItemIndex = in.readInt();
        mDisplayCheckBox = in.readByte() != 0;
        mDisplayTimeEditor = in.readByte() != 0;
        mDisplayTextEditor = in.readByte() != 0;
        mDisplayTextEditorPrefixText = in.readByte() != 0;
        mTextValue = in.readString();
        mPlaceHolderText = in.readString();
        mActive = in.readInt();
    }
}
