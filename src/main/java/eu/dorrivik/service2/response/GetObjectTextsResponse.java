/*
 * Holds a reply carrying object types and log texts. Gson fills the two lists from the JSON keys
 * "Types" and "LogTexts". The Parcelable code lets the whole object, including the fields
 * AppRestResult writes, pass between Android components. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order: base class first, then types, then log texts.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectLogTextVO;
import eu.dorrivik.service2.model.ObjectTypeVO;

import java.util.ArrayList;

public class GetObjectTextsResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Types")
    private ArrayList<ObjectTypeVO> mTypes = new ArrayList<>();

    @Expose
    @SerializedName("LogTexts")
    private ArrayList<ObjectLogTextVO> mLogTexts = new ArrayList<>();


    public GetObjectTextsResponse() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base-class fields go first because the Parcel constructor calls super(in) before reading
        // anything of its own.
        super.writeToParcel(out, flags);
        out.writeTypedList(mTypes);
        out.writeTypedList(mLogTexts);
    }

    public GetObjectTextsResponse(Parcel in) {
        super(in);
        // A list that was null when written comes back null here, not empty.
        mTypes = in.createTypedArrayList(ObjectTypeVO.CREATOR);
        mLogTexts = in.createTypedArrayList(ObjectLogTextVO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetObjectTextsResponse> CREATOR = new Creator<GetObjectTextsResponse>() {

        @Override
        public GetObjectTextsResponse createFromParcel(Parcel source) {
            return new GetObjectTextsResponse(source);
        }

        @Override
        public GetObjectTextsResponse[] newArray(int size) {
            return new GetObjectTextsResponse[size];
        }
    };

    /**
     * Returns the live list, so changes a caller makes show up in this response and in any later
     * parcel.
     */
    public ArrayList<ObjectLogTextVO> getLogTexts() {
        return mLogTexts;
    }

    public ArrayList<ObjectTypeVO> getTypes() {
        return mTypes;
    }

    public void setLogTexts(ArrayList<ObjectLogTextVO> logTexts) {
        this.mLogTexts = logTexts;
    }

    public void setTypes(ArrayList<ObjectTypeVO> types) {
        this.mTypes = types;
    }
}
