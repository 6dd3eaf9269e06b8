/*
 * Carries a log entry for an object, made of a time, a session, log text and an object number, all
 * as strings. Gson sends these to a JSON body under the @SerializedName keys, and Android parcels
 * carry them too. writeToParcel writes the superclass state and then the four strings, and the
 * Parcel constructor reads them back in exactly that order. Any new field needs a matching read
 * and write at the same position in both methods.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;

/**
 * The SetObjectLogRequest class
 */
public class SetObjectLogRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Time")
    private String mTime;

    @Expose
    @SerializedName("Session")
    private String mSession;

    @Expose
    @SerializedName("Log")
    private String mLog;

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;

    public SetObjectLogRequest() {
        // default constructor
    }

    public SetObjectLogRequest(Parcel in) {
        // The superclass part is read first because writeToParcel writes it first; reading it
        // later would shift every string that follows.
        super(in);
        mTime = in.readString();
        mSession = in.readString();
        mLog = in.readString();
        mObjNum = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SetObjectLogRequest> CREATOR = new Parcelable.Creator<SetObjectLogRequest>() {
        @Override
        public SetObjectLogRequest createFromParcel(final Parcel in) {
            return new SetObjectLogRequest(in);
        }

        @Override
        public SetObjectLogRequest[] newArray(final int size) {
            return new SetObjectLogRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mTime);
        out.writeString(mSession);
        out.writeString(mLog);
        out.writeString(mObjNum);
    }

    /**
     * @return the Log
     */
    public String getLog() {
        return mLog;
    }

    /**
     * @return the ObjNum
     */
    public String getObjNum() {
        return mObjNum;
    }

    /**
     * @return the Session
     */
    public String getSession() {
        return mSession;
    }

    /**
     * @return the Time
     */
    public String getTime() {
        return mTime;
    }

    /**
     * @param log to set
     */
    public void setLog(String log) {
        mLog = log;
    }

    /**
     * @param objNum to set
     */
    public void setObjNum(String objNum) {
        mObjNum = objNum;
    }

    /**
     * @param session to set
     */
    public void setSession(String session) {
        mSession = session;
    }

    /**
     * @param time to set
     */
    public void setTime(String time) {
        mTime = time;
    }
}
