/*
 * Holds the detail record for one alarm object, read from JSON through Gson and passed between
 * Android components as a Parcel. Gson fills the public fields by their serialized keys. The
 * Parcel constructor rebuilds the fields in exactly the order writeToParcel writes them, so the
 * two methods must change together. Permission checks match Permission wire strings against the
 * Functions list through hasPermission.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmObjectDetails implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Reference")
    public String mReference;

    @Expose
    @SerializedName("Name")
    public String mName;

    @Expose
    @SerializedName("Type")
    public String mType;

    @Expose
    @SerializedName("Name1")
    public String mName1;

    @Expose
    @SerializedName("Address")
    public String mAddress;

    @Expose
    @SerializedName("PostalCode")
    public String mPostalCode;

    @Expose
    @SerializedName("City")
    public String mCity;

    /**
     * Starts empty, so a JSON response without AvailableStates leaves an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("AvailableStates")
    public List<String> mAvailableStates = new ArrayList<>();

    /**
     * Holds the granted function names that hasPermission searches; with no Functions key it stays
     * empty and every permission check returns false.
     */
    @Expose
    @SerializedName("Functions")
    public List<String> mFunctions = new ArrayList<>();

    @Expose
    @SerializedName("ChoiceId")
    public String mChoiceId;

    @Expose
    @SerializedName("Devices")
    public List<ObjectDevice> mDevices = new ArrayList<>();

    @Expose
    @SerializedName("CurrentUser")
    public ContactMember mCurrentUser;

    /**
     * The object's notifications, which the detail screens show one after another.
     */
    @Expose
    @SerializedName("Notifications")
    private List<ObjectNotificationVO> mNotifications = new ArrayList<>();

    /**
     * Gson creates the object with this constructor and then sets fields from JSON, so the list
     * fields keep their empty initial values when a key is absent.
     */
    public AlarmObjectDetails() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the Parcel format: inserting or reordering a field on one side only
        // misaligns every later read.
        out.writeString(mReference);
        out.writeString(mName);
        out.writeString(mType);
        out.writeString(mName1);
        out.writeString(mAddress);
        out.writeString(mPostalCode);
        out.writeString(mCity);
        out.writeStringList(mAvailableStates);
        out.writeStringList(mFunctions);
        out.writeString(mChoiceId);
        out.writeTypedList(mDevices);
        // Records the class name with the value so readParcelable can find ContactMember's
        // CREATOR; a null user reads back as null.
        out.writeParcelable(mCurrentUser, flags);
        out.writeTypedList(mNotifications);
    }

    /**
     * Mirrors writeToParcel field for field; the ContactMember class loader lets the Parcel
     * resolve the type recorded for mCurrentUser.
     */
    public AlarmObjectDetails(Parcel in) {
        mReference = in.readString();
        mName = in.readString();
        mType = in.readString();
        mName1 = in.readString();
        mAddress = in.readString();
        mPostalCode = in.readString();
        mCity = in.readString();
        mAvailableStates = in.createStringArrayList();
        mFunctions = in.createStringArrayList();
        mChoiceId = in.readString();
        // createTypedArrayList returns null when a null list was written, so these lists can be
        // null after unparceling even though they start empty.
        mDevices = in.createTypedArrayList(ObjectDevice.CREATOR);
        mCurrentUser = in.readParcelable(ContactMember.class.getClassLoader());
        mNotifications = in.createTypedArrayList(ObjectNotificationVO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmObjectDetails> CREATOR = new Creator<AlarmObjectDetails>() {
        @Override
        public AlarmObjectDetails createFromParcel(Parcel in) {
            return new AlarmObjectDetails(in);
        }

        @Override
        public AlarmObjectDetails[] newArray(int size) {
            return new AlarmObjectDetails[size];
        }
    };

    // Getters

    public String getAddress() {
        return mAddress;
    }

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes this object.
     */
    public List<String> getAvailableStates() {
        return mAvailableStates;
    }

    public String getChoiceId() {
        return mChoiceId;
    }

    public String getCity() {
        return mCity;
    }

    public ContactMember getCurrentUser() {
        return mCurrentUser;
    }

    public List<ObjectDevice> getDevices() {
        return mDevices;
    }

    public List<String> getFunctions() {
        return mFunctions;
    }

    public String getName() {
        return mName;
    }

    public String getName1() {
        return mName1;
    }

    public List<ObjectNotificationVO> getNotifications() {
        return mNotifications;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getReference() {
        return mReference;
    }

    public String getType() {
        return mType;
    }

    /**
     * Checks whether the given permission is among the granted functions.
     */
    public boolean hasPermission(Permission per) {
        // Compares by the enum's wire string, exact and case-sensitive; for example
        // CONTACTLIST_EDIT matches only an entry "Contactlist-edit" in mFunctions.
        boolean correct = false;
        if (mFunctions.contains(per.toString()))
            correct = true;

        return correct;
    }

    // Setters

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAvailableStates(List<String> availableStates) {
        mAvailableStates = availableStates;
    }

    public void setChoiceId(String choiceId) {
        mChoiceId = choiceId;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCurrentUser(ContactMember currentUser) {
        mCurrentUser = currentUser;
    }

    public void setDevices(List<ObjectDevice> devices) {
        mDevices = devices;
    }

    public void setFunctions(List<String> functions) {
        mFunctions = functions;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setName1(String name1) {
        mName1 = name1;
    }

    public void setNotifications(List<ObjectNotificationVO> notifications) {
        mNotifications = notifications;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Each constant carries the exact function name expected in Functions, and toString returns
     * that name instead of the constant name.
     */
    public enum Permission {
        VIEW_STATES("ViewStates"),
        CANCEL_ALARM("CancelAlarm"),
        CONTACTLIST_VIEW("Contactlist-view"),
        CONTACTLIST_EDIT("Contactlist-edit"),
        OVERTIME("Overtime"),
        TESTSTATE("Teststate"),
        LOGLINE("LogLines"),
        HOLIDAY("Holiday"),
        UPDATE("Update"),
        NO_PASSWORD_CHANGE("NoPasswordChange"),
        MOBILE_PARTOL("MobilePatrol"),
        PHOTO("Photo");

        private String value;

        Permission(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
