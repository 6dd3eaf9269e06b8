/*
 * Asks the contact service to revoke the invitation of one contact, given by the id passed at
 * construction. It completes when a StatusResult arrives on the main thread through the event bus.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.StatusResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RevokeInviteRequest extends ApiRequest<StatusResult> {

    public final String contactId;

    public RevokeInviteRequest(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        // Read through owner after super.attach, not from the dispatcher argument as some other
        // requests do.
        Context context = owner.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_REVOKE_INVITE_");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", contactId);
        ContactIntentService.enqueueWork(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(StatusResult result) {
        this.result = result;
        handleResult();
    }

}
