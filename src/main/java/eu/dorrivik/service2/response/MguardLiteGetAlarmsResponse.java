/*
 * Carries alarm data for the lite variant: lists of objects, activities and phones, filled from
 * the JSON keys "Objects", "Activities" and "Phones". writeToParcel appends the three lists after
 * the base result fields in the order objects, activities, phones. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Each list starts empty, so the getters
 * return a list unless a setter or JSON mapping replaces it.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Function;
import eu.dorrivik.service2.model.MGuardLiteActivityVO;
import eu.dorrivik.service2.model.MGuardLiteObjectVO;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.model.Relation;
import eu.dorrivik.service2.model.Role;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MguardLiteGetAlarmsResponse extends AppRestResult {

	/*-------------------------------------------------------------------------------------------*\
	 * Private Static Constants
	\*-------------------------------------------------------------------------------------------*/
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Objects")
    private List<MGuardLiteObjectVO> mObjects = new ArrayList<>();

    @Expose
    @SerializedName("Activities")
    private List<MGuardLiteActivityVO> mActivities = new ArrayList<>();

    @Expose
    @SerializedName("Phones")
    private List<Phone> mPhones = new ArrayList<>();

	public List<MGuardLiteActivityVO> getActivities() {
		return mActivities;
	}

	public void setActivities(List<MGuardLiteActivityVO> activities) {
		this.mActivities = activities;
	}

	public List<Phone> getPhones() {
		return mPhones;
	}

	public void setPhones(List<Phone> phones) {
		this.mPhones = phones;
	}

	public List<MGuardLiteObjectVO> getObjects() {
		return mObjects;
	}

	public void setObjects(List<MGuardLiteObjectVO> objects) {
		this.mObjects = objects;
	}

    /**
     * {@inheritDoc}
     */
	@Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(mObjects);
        dest.writeList(mActivities);
        dest.writeList(mPhones);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened data holds no file descriptors.
        return 0;
    }

    public MguardLiteGetAlarmsResponse(Parcel in) {
        super(in);
        // Each list is replaced by a fresh one before readList, because readList appends to the
        // list it is given. This discards the empty lists set at declaration.
        this.mObjects = new ArrayList<>();
        in.readList(mObjects, Function.class.getClassLoader());
		this.mActivities = new ArrayList<>();
        in.readList(mActivities, Relation.class.getClassLoader());
        this.mPhones = new ArrayList<>();
        in.readList(mPhones, Role.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the given
     * size whose entries are all null.
     */
    public static final Creator<MguardLiteGetAlarmsResponse> CREATOR = new Creator<MguardLiteGetAlarmsResponse>()
    {
        public MguardLiteGetAlarmsResponse createFromParcel(Parcel in)
        {
            return new MguardLiteGetAlarmsResponse(in);
        }

        public MguardLiteGetAlarmsResponse[] newArray(int size)
        {
            return new MguardLiteGetAlarmsResponse[size];
        }
    };
}
