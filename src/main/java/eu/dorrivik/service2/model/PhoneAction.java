/*
 * Extends Phone with one action enum from Contants, which Gson reads from the Action key. Its
 * Parcel form is Phone's five fields followed by the action's ordinal, or -1 for null.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class PhoneAction extends Phone {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Action")
    private Contants.ACTION_SHORT mAction;

    public PhoneAction() {
    }

    /**
     * This CREATOR hides Phone's, so a Parcel holding a PhoneAction is rebuilt as a PhoneAction
     * and reads the extra int.
     */
    public static final Parcelable.Creator<PhoneAction> CREATOR = new Parcelable.Creator<PhoneAction>() {
        public PhoneAction createFromParcel(Parcel in) {
            return new PhoneAction(in);
        }

        public PhoneAction[] newArray(int size) {
            return new PhoneAction[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(mAction == null ? -1 : mAction.ordinal());
    }

    public PhoneAction(Parcel in) {
        // super(in) must run first because the Phone fields were written before the action int.
        super(in);
        int tmpM_Action = in.readInt();
        mAction = tmpM_Action == -1 ? null : Contants.ACTION_SHORT.values()[tmpM_Action];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public void setAction(Contants.ACTION_SHORT action) {
        mAction = action;
    }
}
