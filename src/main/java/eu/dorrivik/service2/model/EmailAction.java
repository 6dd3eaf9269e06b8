/*
 * Extends Email with one action value from Contants.ACTION_SHORT, mapped from the JSON key Action
 * by Gson. Its parcel layout is the Email fields written by the superclass first, then the action
 * as one int. The Parcel constructor must therefore call super(in) before reading that int.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class EmailAction extends Email {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Action")
    private Contants.ACTION_SHORT mAction;


    public EmailAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The enum is stored by ordinal, with -1 for null; reordering ACTION_SHORT constants
        // changes what a parceled value reads back as.
        out.writeInt(this.mAction == null ? -1 : this.mAction.ordinal());
    }

    public static final Parcelable.Creator<EmailAction> CREATOR = new Parcelable.Creator<EmailAction>() {
        @Override
        public EmailAction createFromParcel(Parcel source) {
            return new EmailAction(source);
        }

        @Override
        public EmailAction[] newArray(int size) {
            return new EmailAction[size];
        }
    };

    public EmailAction(Parcel in) {
        super(in);
        int tmpMAction = in.readInt();
        this.mAction = tmpMAction == -1 ? null : Contants.ACTION_SHORT.values()[tmpMAction];
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public void setAction(Contants.ACTION_SHORT pAction) {
        this.mAction = pAction;
    }
}
