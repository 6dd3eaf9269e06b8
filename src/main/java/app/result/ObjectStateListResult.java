/*
 * Transports a list of object states with the base REST status over a parcel. The status and error
 * constructors start with an empty list so callers can add to it directly, and parcelling writes
 * the base state before the typed list.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.ObjectState;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("NullableProblems")
public final class ObjectStateListResult extends AppRestBaseResult {
    public List<ObjectState> objectStates;

    public ObjectStateListResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
        // Starting with an empty list means code that adds states never has to check for null
        // first.
        objectStates = new ArrayList<ObjectState>();
    }

    public ObjectStateListResult(Throwable _error) {
        super(-1, _error);
        objectStates = new ArrayList<ObjectState>();
    }

    public ObjectStateListResult(Parcel src) {
        super(src);
        objectStates = new ArrayList<ObjectState>();
        // Each state is rebuilt through ObjectState.CREATOR; the returned list is what the field
        // ends up holding, and it is null if a null list was written.
        objectStates = src.createTypedArrayList(ObjectState.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(objectStates);
    }

    public static final Creator<ObjectStateListResult> CREATOR = new Creator<ObjectStateListResult>() {
        @Override   public ObjectStateListResult createFromParcel(Parcel source) { return new ObjectStateListResult(source); }
        @Override   public ObjectStateListResult[] newArray(int size) { return new ObjectStateListResult[size]; }
    };
}
