/*
 * Request extending BaseRequest that adds a person id, a Contants.ACTION action and a list of
 * HolidayInfo entries, both for Gson and for Android parceling. writeToParcel writes the
 * BaseRequest part first. It then writes the person id, the action as its ordinal or -1 for null,
 * and the list through writeList. The Parcel constructor reads them back in that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.HolidayInfo;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactHolidayInfosRequest extends BaseRequest {


    private static final long SerialVersionUID = 1L;

    public static final Creator<SetObjectContactHolidayInfosRequest> CREATOR = new Creator<SetObjectContactHolidayInfosRequest>() {
        @Override
        public SetObjectContactHolidayInfosRequest createFromParcel(Parcel in) {
            return new SetObjectContactHolidayInfosRequest(in);
        }

        @Override
        public SetObjectContactHolidayInfosRequest[] newArray(int size) {
            return new SetObjectContactHolidayInfosRequest[size];
        }
    };

    @SerializedName("PersonId")
    @Expose
    private String mPersonId;

    @SerializedName("Action")
    @Expose
    private Contants.ACTION mAction;

    /**
     * The field is named mHolidayList, but Gson uses the key "HolidayInfos". It starts empty, so
     * callers can add entries directly.
     */
    @SerializedName("HolidayInfos")
    @Expose
    private List<HolidayInfo> mHolidayList = new ArrayList<>();

    public SetObjectContactHolidayInfosRequest() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mPersonId);
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
        // writeList records each element together with its type, so the reader needs a class
        // loader that can resolve HolidayInfo.
        dest.writeList(mHolidayList);
    }

    public SetObjectContactHolidayInfosRequest(Parcel in) {
        super(in);
        this.mPersonId = in.readString();
        int tmp = in.readInt();
        // Uses the same -1/ordinal scheme as the writer; for example, a stored 0 maps to the first
        // ACTION constant.
        this.mAction = tmp == -1 ? null : Contants.ACTION.values()[tmp];
        // readList fills a list it is given rather than returning one, so a fresh list is created
        // just before the call.
        this.mHolidayList = new ArrayList<HolidayInfo>();
        in.readList(this.mHolidayList, HolidayInfo.class.getClassLoader());
    }

    public Contants.ACTION getAction() {
        return mAction;
    }

    public List<HolidayInfo> getHolidayList() {
        return mHolidayList;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public void setAction(Contants.ACTION mAction) {
        this.mAction = mAction;
    }

    public void setHolidayList(List<HolidayInfo> mHolidayList) {
        this.mHolidayList = mHolidayList;
    }

    public void setPersonId(String mPersonId) {
        this.mPersonId = mPersonId;
    }
}
