/*
 * Parcelable request that pairs a priority and a LocationRequest with two optional remote
 * callbacks. The constructor turns each raw IBinder into a typed interface. It prefers the local
 * object when the binder lives in the same process and otherwise wraps the binder in a proxy; null
 * binders stay null. writeToParcel reverses this by writing each interface back as its binder,
 * with every value tagged by a field number inside one object header. CREATOR builds instances
 * from parcels.
 */
package app.location.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import orientation.DescriptorHolder;
import orientation.DeviceOrientationListenerProxy;
import orientation.IDeviceOrientationListener;

import parcel.AbstractSafeParcelable;

import parcelwriter.SafeParcelWriter;

public final class LocationRequestParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationRequestParcel> CREATOR = new LocationRequestParcelCreator();

    public final int priority;
    public final LocationRequest request;
    public final IDeviceOrientationListener listener;
    public final IFusedLocationProviderCallback callback;

    public LocationRequestParcel(
            int priority,
            LocationRequest request,
            IBinder listenerBinder,
            IBinder callback
    ) {
        this.priority = priority;
        this.request = request;
        IDeviceOrientationListener listener;
        if (listenerBinder == null) {
            listener = null;
        } else {
            int descriptorValue = DescriptorHolder.value;
            // queryLocalInterface returns the implementation only when the binder was created in
            // this process under this descriptor; otherwise it returns null, and the proxy below
            // forwards calls through the binder.
            IInterface queriedInterface = listenerBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            IDeviceOrientationListener deviceOrientationListener;
            if (queriedInterface instanceof IDeviceOrientationListener) {
                deviceOrientationListener = (IDeviceOrientationListener) queriedInterface;
            } else {
                deviceOrientationListener = new DeviceOrientationListenerProxy(listenerBinder);
            }
            listener = deviceOrientationListener;
        }
        this.listener = listener;
        IFusedLocationProviderCallback locationProviderCallback;
        if (callback == null) {
            locationProviderCallback = null;
        } else {
            IInterface queriedInterface = callback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            IFusedLocationProviderCallback providerCallback;
            if (queriedInterface instanceof IFusedLocationProviderCallback) {
                providerCallback = (IFusedLocationProviderCallback) queriedInterface;
            } else {
                providerCallback = new FusedLocationCallbackProxy(callback);
            }
            locationProviderCallback = providerCallback;
        }
        this.callback = locationProviderCallback;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader takes back once
        // the fields are written; every field write belongs between these two calls.
        int headerStart = SafeParcelWriter.beginObjectHeader(out, 20293);
        SafeParcelWriter.writeInt(out, 1, priority);
        SafeParcelWriter.writeParcelable(out, 2, request, flags);
        IInterface listenerInterface = listener;
        // A missing listener is written as a null binder, matching the null the constructor
        // produces for a missing binder.
        SafeParcelWriter.writeIBinder(out, 3, listenerInterface == null ? null : listenerInterface.asBinder());
        IInterface callbackInterface = callback;
        SafeParcelWriter.writeIBinder(out, 4, callbackInterface == null ? null : callbackInterface.asBinder());
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
