/*
 * Holds one message from a service result: a code, a text and a result number, which Gson maps
 * from "MessageCode", "MessageText" and "ResultNum". It extends no parent result, so its parcel
 * layout is just these three values in a fixed order, and the Parcel constructor reads them back
 * in the same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultMessage implements Parcelable{

    @Expose
    @SerializedName("MessageCode")
    private String mMessageCode;

    @Expose
    @SerializedName("MessageText")
    private String mMessageText;

    @Expose
    @SerializedName("ResultNum")
    private int mResultNum;

    /**
     * Gson and callers can use this empty constructor. Both strings stay null and mResultNum stays
     * 0 until they are set.
     */
    public ResultMessage(){
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(mMessageCode);
        parcel.writeString(mMessageText);
        // The int goes last. As a primitive it is never null, unlike the two strings before it,
        // and it reads back as 0 if it was never set.
        parcel.writeInt(mResultNum);
    }

    public ResultMessage(Parcel p)
    {
        mMessageCode = p.readString();
        mMessageText = p.readString();
        mResultNum = p.readInt();
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ResultMessage> CREATOR = new Parcelable.Creator<ResultMessage>() {
        public ResultMessage createFromParcel(Parcel p) {
            return new ResultMessage(p);
        }

        public ResultMessage[] newArray(int size) {
            return new ResultMessage[size];
        }
    };

    public String getMessageCode() {
        return mMessageCode;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public int getResultNum() {
        return mResultNum;
    }

    public void setMessageCode(String mMessageCode) {
        this.mMessageCode = mMessageCode;
    }

    public void setMessageText(String mMessageText) {
        this.mMessageText = mMessageText;
    }

    public void setResultNum(int mResultNum) {
        this.mResultNum = mResultNum;
    }
}
