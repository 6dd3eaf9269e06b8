/*
 * Queues a request for object contact texts on PermissionIntentService, with no parameters besides
 * the action. The ContactTextsResult posted back on EventBus is passed to the base handleResult on
 * the main thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ContactTextsResult;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GetObjectContactTextsRequest extends ApiRequest<ContactTextsResult> {

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, PermissionIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_OBJECT_CONTACT_TEXTS");
        PermissionIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactTextsResult result) {
        this.result = result;
        handleResult();
    }
}
