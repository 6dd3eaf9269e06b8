/*
 * Carries the list of tags returned after setting tags on an object, filled from the JSON key
 * "Tags", and parcels it after the base result fields. The no-argument constructor leaves the list
 * null. The Parcel constructor, used by CREATOR, always ends with a list: it reads the base fields
 * first and the tags second.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardTag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MGuardSetObjectMsTagResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Tags")
    private List<MGuardTag> mTags;

    public List<MGuardTag> getTags() {
        return mTags;
    }

    public void setTags(List<MGuardTag> tags) {
        this.mTags = tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(mTags);
    }

    public MGuardSetObjectMsTagResponse(Parcel in) {
        super(in);
        // A fresh list is needed because readList adds into the list passed to it rather than
        // returning one.
        mTags = new ArrayList<>();
        in.readList(mTags, MGuardTag.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardSetObjectMsTagResponse> CREATOR = new Parcelable.Creator<MGuardSetObjectMsTagResponse>()
    {
        public MGuardSetObjectMsTagResponse createFromParcel(Parcel in)
        {
            return new MGuardSetObjectMsTagResponse(in);
        }

        public MGuardSetObjectMsTagResponse[] newArray(int size)
        {
            return new MGuardSetObjectMsTagResponse[size];
        }
    };

    public MGuardSetObjectMsTagResponse() {
    }
}
