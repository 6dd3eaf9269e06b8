/*
 * Fetches the marketing-push setting through SettingsIntentService; when onAction is called, it
 * opens SettingsActivity with that setting. onResult stores the MarketingPushResult posted on
 * EventBus before the base handleResult runs, so onAction must come after a result has arrived.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.MarketingPushResult;
import eu.quatelor.x_mobileapp.services.apprest.SettingsIntentService;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public final class GetMarketingPushRequest extends ApiRequest<MarketingPushResult> {

    @Override
    public final void onAction() {
        Intent intent = new Intent(owner.context, SettingsActivity.class);
        // The extra is true if either getter reports true. Example: isMarketingPushEnabled false
        // and isMarkertingPushEnabled true passes true; both false passes false.
        intent.putExtra("eu.quatelor.x_mobileapp.activities.settings.PARAM_MARKETING_ENABLED", !result.marketingPush.isMarketingPushEnabled() ? result.marketingPush.isMarkertingPushEnabled() : result.marketingPush.isMarketingPushEnabled());
        owner.context.startActivity(intent);
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        // Without a context nothing is queued, yet the request stays subscribed.
        if (c != null) {
            Intent intent = new Intent(c, SettingsIntentService.class);
            intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_MARKETING_PUSH");
            JobIntentService.enqueueWork(c, SettingsIntentService.class, 1000, intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(MarketingPushResult result) {
        this.result = result;
        handleResult();
    }
}
