/*
 * Passes analytics events and user properties on to the dispatcher held by a MeasurementService,
 * each wrapped in a task. Nothing is sent while AnalyticsFilter.isEnabled() is false. An event is
 * dropped when its name is in AnalyticsFilter.allowedEvents or its bundle contains any of
 * AnalyticsFilter.requiredKeys. A "_cmp" event that gets through is also tagged with "_cis" before
 * dispatch. User properties skip the event checks.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import dispatch.EventDispatcher;
import dispatch.EventTask;
import dispatch.UserPropertyTask;

import filter.AnalyticsFilter;

import measurement.MeasurementService;

/**
 * Forwards analytics events and user properties to the measurement dispatcher,
 * unless they are filtered out.
 */
public final class AnalyticsBridge implements AnalyticsListener {

    public static volatile AnalyticsBridge instance;

    public final MeasurementService measurement;

    public AnalyticsBridge(MeasurementService measurement) {
        // The service is required at construction because both callbacks read its dispatcher on
        // every call; a null argument fails here with NullPointerException.
        this.measurement = Objects.requireNonNull(measurement, "null reference");
        new ConcurrentHashMap<>();
    }

    @Override
    public void onEvent(String eventName, Bundle eventParams) {

        if (!AnalyticsFilter.isEnabled()) {
            return;
        }

        // events listed in the filter, or carrying any of its keys, are dropped
        boolean blocked = AnalyticsFilter.allowedEvents.contains(eventName);
        if (!blocked) {
            // Each key is cast to String, so the collection must hold only strings, and
            // eventParams must not be null.
            for (Object requiredKey : AnalyticsFilter.requiredKeys) {
                if (eventParams.containsKey((String) requiredKey)) {
                    blocked = true;
                    break;
                }
            }
        }

        if (blocked) {
            return;
        }

        boolean hasPermissions = true;
        // For "_cmp" the filter is checked again; when it is enabled and no required key is
        // present, the bundle is changed in place by adding "_cis" = "fcm_integration" before
        // dispatch.
        if ("_cmp".equals(eventName)) {
            hasPermissions = false;
            if (AnalyticsFilter.isEnabled()) {
                hasPermissions = true;
                for (Object requiredKey : AnalyticsFilter.requiredKeys) {
                    if (eventParams.containsKey((String) requiredKey)) {
                        hasPermissions = false;
                        break;
                    }
                }

                if (hasPermissions) {
                    eventParams.putString("_cis", "fcm_integration");
                }
            }
        }

        if (hasPermissions) {
            // The dispatcher is cast to EventDispatcher, and the event becomes an EventTask
            // carrying the string "fcm", the name and the same, possibly modified, bundle.
            EventDispatcher dispatcher = (EventDispatcher) this.measurement.dispatcher;
            Objects.requireNonNull(dispatcher);
            dispatcher.dispatch(new EventTask(dispatcher, "fcm", eventName, eventParams));
        }

    }

    @Override
    public void onUserProperty(Object user) {

        if (!AnalyticsFilter.isEnabled()) {
            return;
        }

        EventDispatcher dispatcher = (EventDispatcher) this.measurement.dispatcher;
        Objects.requireNonNull(dispatcher);
        dispatcher.dispatch(new UserPropertyTask(dispatcher, user));

    }

}
