/*
 * Sends a log entry to LogIntentService carrying a reference, session, text, position and time
 * field. The AppResultMarkedCarrier posted back is handed to the base handleResult. Every input is
 * final and fixed at construction.
 */
package app.request;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.result.AppResultMarkedCarrier;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SetObjectLogRequest2 extends ApiRequest<AppResultMarkedCarrier> {

    public final String reference, session, logText, time;
    public final Position position;

    public SetObjectLogRequest2(String reference, String session, String logText, Position position) {
        super();
        this.reference = reference;
        this.session = session;
        this.logText = logText;
        // The only constructor sets no time, so the time extra is always put as null.
        this.time = null;
        this.position = position;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, LogIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_SET_OBJECT_LOG");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_REFERENCE", reference);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_SESSION", session);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_LOG_TEXT", logText);
        // The cast selects the Parcelable overload of putExtra; a null position is stored as null.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_POSITION",
                (Parcelable) position);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_TIME", time);
        LogIntentService.enqueueWork(c, intent);
    }

    /**
     * Runs on the main thread, so the toasts and dispatch in handleResult happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AppResultMarkedCarrier result) {
        this.result = result;
        handleResult();
    }
}
