/*
 * Carries the services an object supports with the base REST status through a parcel. Its elements
 * go through the generic list writer, which tags each value with its type. Only the parcel
 * constructor creates the list; the other constructors leave it null until a caller assigns one.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("NullableProblems")
public final class ObjectSupportedServiceListResult extends AppRestBaseResult {
    public List<ObjectSupportedService> supportedServices;

    public ObjectSupportedServiceListResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ObjectSupportedServiceListResult(Throwable _error) {
        super(-1, _error);
    }

    public ObjectSupportedServiceListResult(Parcel src) {
        super(src);
        supportedServices = new ArrayList<ObjectSupportedService>();
        // readList appends into a list that must already exist and needs the element class loader
        // to resolve each Parcelable's creator.
        src.readList(supportedServices, ObjectSupportedService.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(supportedServices);
    }

    public static final Creator<ObjectSupportedServiceListResult> CREATOR = new Creator<ObjectSupportedServiceListResult>() {
        @Override   public ObjectSupportedServiceListResult createFromParcel(Parcel source) { return new ObjectSupportedServiceListResult(source); }
        @Override   public ObjectSupportedServiceListResult[] newArray(int size) { return new ObjectSupportedServiceListResult[size]; }
    };
}
