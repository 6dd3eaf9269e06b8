/*
 * Carries the list of user actions from the JSON key "UserActions". It parcels that list as a
 * typed list after the AppRestResult fields and restores it in the same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.UserActionVO;

import java.util.ArrayList;

public class GetUserActionsResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("UserActions")
    private ArrayList<UserActionVO> mActions = new ArrayList<>();


    public GetUserActionsResponse() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Only element contents are written, so reading depends on UserActionVO.CREATOR matching
        // this element type.
        out.writeTypedList(mActions);
    }

    public GetUserActionsResponse(Parcel in) {
        super(in);
        // A list written as null is restored as null.
        mActions = in.createTypedArrayList(UserActionVO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetUserActionsResponse> CREATOR = new Creator<GetUserActionsResponse>() {

        @Override
        public GetUserActionsResponse createFromParcel(Parcel source) {
            return new GetUserActionsResponse(source);
        }

        @Override
        public GetUserActionsResponse[] newArray(int size) {
            return new GetUserActionsResponse[size];
        }
    };
    
    /**
     * The live list is returned, not a copy.
     */
    public ArrayList<UserActionVO> getActions() {
        return mActions;
    }
    
    /**
     * Replaces the list reference. A null passed here is parcelled as null and read back as null.
     */
    public void setActions (ArrayList<UserActionVO> actions)
    {
    	mActions = actions;
    }
    
}
