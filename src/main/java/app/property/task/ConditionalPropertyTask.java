/*
 * Runs one request to the measurement service for conditional properties and delivers the list in
 * one of two ways, chosen by the constructor used. The AtomicReference constructor sets mode 0:
 * run fills the reference while holding its monitor and then notifies it, so a thread waiting on
 * that reference wakes up with a result. The PropertiesReceiver constructor sets mode 1: run
 * passes the list to the runtime's result sender for that receiver. Both paths read
 * connector.service at run time and call connector.recordActivity only after a successful call.
 */
package app.property.task;

import android.os.RemoteException;
import android.text.TextUtils;

import checks.Checks;
import measurement.PropertiesReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches conditional properties from the measurement service.
 */
public final class ConditionalPropertyTask implements Runnable {

    public final ServiceConnector connector;
    /**
     * Holds either the AtomicReference or the PropertiesReceiver; mode tells run which cast is
     * valid.
     */
    public final Object target;
    public final String name;
    public final String origin;
    public final AppMetadata options;
    public final int mode;

    public ConditionalPropertyTask(ServiceConnector connector, AtomicReference reference, String name,
                                   String origin, AppMetadata options) {
        mode = 0;
        this.connector = connector;
        this.target = reference;
        this.name = name;
        this.origin = origin;
        this.options = options;
    }

    public ConditionalPropertyTask(ServiceConnector connector, String name, String origin,
                                   AppMetadata options, PropertiesReceiver receiver) {
        mode = 1;
        this.connector = connector;
        this.name = name;
        this.origin = origin;
        this.options = options;
        this.target = receiver;
    }

    @Override
    public final void run() {

        // Legacy path: the result is handed back through the atomic reference.
        if (mode < 1) {
            // Every exit from this block, including the early returns, passes through the finally
            // that calls notify, and notify must be called while holding this monitor.
            synchronized ((AtomicReference) target) {
                try {
                    MeasurementService service = connector.service;
                    if (service != null) {
                        String appId = null;
                        if (TextUtils.isEmpty(appId)) {
                            Checks.checkNotNull(options);
                            ((AtomicReference) target).set(service.getConditionalProperties(name, origin, options));
                        } else {
                            ((AtomicReference) target).set(service.getConditionalPropertiesByAppId(appId, name, origin));
                        }
                        connector.recordActivity();
                        return;
                    } else {
                        // When not connected, the waiting thread still receives a value, an empty
                        // list.
                        connector.runtime.getLog().error.log(
                                "(legacy) Failed to get conditional properties; not connected to service",
                                null, name, origin);
                        ((AtomicReference) target).set(Collections.emptyList());
                        return;
                    }
                } catch (RemoteException e) {
                    connector.runtime.getLog().error.log(
                            "(legacy) Failed to get conditional properties; remote exception",
                            (Object) null, name, e);
                    ((AtomicReference) target).set(Collections.emptyList());
                } finally {
                    ((AtomicReference) target).notify();
                }
            }

        } else {
            // Starts empty so that the finally block below sends an empty list when the service is
            // missing or the remote call fails.
            ArrayList conditionalUserProperties = new ArrayList<>();
            try {
                MeasurementService service = connector.service;
                if (service == null) {
                    connector.runtime.getLog().error.log(
                            "Failed to get conditional properties; not connected to service",
                            name, origin);
                    return;
                }

                Checks.checkNotNull(options);
                List properties = service.getConditionalProperties(name, origin, options);
                // Replaces the empty list only when the remote call returns normally.
                conditionalUserProperties = ConditionalPropertyUtils.toArrayList(properties);
                connector.recordActivity();

            } catch (RemoteException e) {
                connector.runtime.getLog().error.log(
                        "Failed to get conditional properties; remote exception",
                        name, origin, e);
            } finally {
                // Runs after the early return and after a RemoteException too, so the receiver is
                // answered once per run.
                connector.runtime.getResultSender().sendProperties((PropertiesReceiver) target, conditionalUserProperties);
            }
        }
    }
}
