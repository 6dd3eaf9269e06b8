package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores information about a log line.
 * Implements {@link Parcelable} and {@link Serializable}.
 *
 */
public class LogLine implements Parcelable, Serializable {

    /**
     * The peer expects these keys, so change them only together with every side that reads or
     * writes them.
     */
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Details")
    private List<LogDetail> mDetails;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("LogText")
    private String mLogText;

    @Expose
    @SerializedName("Order")
    private long mOrder;

    @Expose
    @SerializedName("Session")
    private String mSession;

    @Expose
    @SerializedName("Source")
    private String mSource;

    @Expose
    @SerializedName("TimeStamp")
    private long mTimeStamp;

    /** Creates an empty LogLine object */
    public LogLine() {
        // Gson calls this no-argument constructor. JSON that lacks Details or Order still gives an
        // empty list and an order of -1 rather than null and 0.
        this.mDetails = new ArrayList<LogDetail>();
        this.mOrder = -1L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** @return the details of the log */
    public List<LogDetail> getDetails() {
        return mDetails;
    }

    /** @return the id of the log */
    public String getId() {
        return mId;
    }

    /** @return actual message */
    public String getLogText() {
        return mLogText;
    }

    /** @return order position of the log */
    public long getOrder() {
        return mOrder;
    }

    /** @return the session identifier of the log */
    public String getSession() {
        return mSession;
    }

    /** @return the source of the log */
    public String getSource() {
        return mSource;
    }

    /** @return the time stamp of the log */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setDetails(List<LogDetail> details) {
        this.mDetails = details;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLogText(String text) {
        this.mLogText = text;
    }

    public void setOrder(long order) {
        this.mOrder = order;
    }

    public void setSession(String session) {
        this.mSession = session;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /** Bundles an object of this class */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is details, id, text, source, time stamp, order, then session. This
        // differs from the field order and must match LogLine(Parcel) exactly, or every later
        // value is misread.
        dest.writeTypedList(mDetails);
        dest.writeString(mId);
        dest.writeString(mLogText);
        dest.writeString(mSource);
        dest.writeLong(mTimeStamp);
        dest.writeLong(mOrder);
        dest.writeString(mSession);
    }

    public static final Parcelable.Creator<LogLine> CREATOR = new Parcelable.Creator<LogLine>() {

        public LogLine createFromParcel(Parcel in) {
            return new LogLine(in);
        }

        public LogLine[] newArray(int size) {
            return new LogLine[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public LogLine(Parcel in) {
        // A null details list is written as -1 and comes back as null, not as an empty list.
        mDetails = in.createTypedArrayList(LogDetail.CREATOR);
        mId = in.readString();
        mLogText = in.readString();
        mSource = in.readString();
        mTimeStamp = in.readLong();
        mOrder = in.readLong();
        mSession = in.readString();
    }
}
