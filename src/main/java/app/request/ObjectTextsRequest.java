/*
 * Asks the log service for object texts and completes when an ObjectTextsResult is posted on the
 * event bus and delivered on the main thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ObjectTextsResult;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ObjectTextsRequest extends ApiRequest<ObjectTextsResult> {

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        // Taken from the dispatcher passed in, whose context field is null once that dispatcher
        // has been detached.
        Context context = requestDispatcher.context;
        LogIntentService.enqueueWork(context, new Intent(context, LogIntentService.class)
                .setAction("eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_GET_OBJECT_TEXTS"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ObjectTextsResult result) {
        this.result = result;
        handleResult();
    }
}
