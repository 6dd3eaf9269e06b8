/*
 * Background job that reads or changes the marketing-push setting. onHandleWork sends
 * ACTION_GET_MARKETING_PUSH to fetchMarketingPush and ACTION_SET_MARKETING_PUSH to
 * setMarketingPush. Each sends a request tagged with the configured AppType and lets
 * MarketingPushCallback or SetMarketingPushCallback post the result. When getService throws
 * NoConfigException, each method posts its matching result type itself, and other exceptions
 * reaching onHandleWork become a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import app.result.MarketingPushResult;
import app.result.ParcelOnlyResult;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.SetMarketingPushEnabledRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.JobIntentService;

public class SettingsIntentService extends JobIntentService {

    @Override
    public final void onHandleWork(Intent intent) {

        try {
            final String action = intent.getAction();
            if (action == null)
                return;

            // Calling equals on the constant keeps the comparison null-tolerant; actions that
            // match neither constant do nothing.
            if (ACTION_GET_MARKETING_PUSH.equals(action)) {
                fetchMarketingPush();
            } else if (ACTION_SET_MARKETING_PUSH.equals(action)) {
                // A missing extra defaults to true, so an intent without the flag enables
                // marketing push.
                setMarketingPush(intent.getBooleanExtra(PARAM_GET_MARKETING_PUSH, true));
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new ServiceErrorEvent());
        }
    }

    public static final String ACTION_GET_MARKETING_PUSH = "eu.quatelor.x_mobileapp.services.apprest.action.GET_MARKETING_PUSH";
    public static final String ACTION_SET_MARKETING_PUSH = "eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH";
    public static final int defaultValue = 0;
    /**
     * Key of the boolean extra read by the set action.
     */
    public static final String PARAM_GET_MARKETING_PUSH = "eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH";

    public final void fetchMarketingPush() {
        try {
            // When reached from onHandleWork, a null restService raises a NullPointerException
            // that becomes a ServiceErrorEvent rather than a MarketingPushResult.
            XmobileApplication.restService.getService().GetMarketingPush(XmobileApplication.config.endpoint.AppType).enqueue(new MarketingPushCallback());
        } catch (NoConfigException e) {
            MarketingPushResult result = new MarketingPushResult(e);
            EventBus.getDefault().post(result);
        }
    }

    public final void setMarketingPush(boolean marketingPushValue) {
        try {
            SetMarketingPushEnabledRequest request = new SetMarketingPushEnabledRequest();
            request.setAppType(XmobileApplication.config.endpoint.AppType);
            request.setMarketingPushEnabled(marketingPushValue);
            // The request holds the AppType and the flag, set before enqueueing; the reply goes to
            // SetMarketingPushCallback.
            XmobileApplication.restService.getService().SetMarketingPush(request).enqueue(new SetMarketingPushCallback());
        } catch (NoConfigException e) {
            ParcelOnlyResult result = new ParcelOnlyResult(e);
            EventBus.getDefault().post(result);
        }
    }
}
