/*
 * Stores the chosen marketing-push flag through SettingsIntentService, then subscribes for the
 * ParcelOnlyResult that confirms it and passes that result to the base handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ParcelOnlyResult;
import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public final class SetMarketingPushRequest extends ApiRequest {

    /**
     * Boxed from the constructor's primitive, so it is never null; attach unboxes it into a
     * boolean extra.
     */
    public final Boolean marketingPush;

    public SetMarketingPushRequest(boolean marketingPush) {
        super();
        this.marketingPush = marketingPush;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        boolean enabled = marketingPush;
        Intent intent = new Intent(c, SettingsIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_MARKETING_PUSH");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.param.GET_MARKETING_PUSH", enabled);
        // Queued directly onto SettingsIntentService with job id 1000, the same id that
        // GetMarketingPushRequest uses.
        JobIntentService.enqueueWork(c, SettingsIntentService.class, 1000, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ParcelOnlyResult result) {
        this.result = result;
        handleResult();
    }
}
