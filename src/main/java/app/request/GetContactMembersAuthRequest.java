/*
 * Asks the contact service for contact members, sending the contact type, the authorization type
 * and the options string phones,emails. The ContactMembersResult posted back on EventBus is fed
 * through the base handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.Contants;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GetContactMembersAuthRequest extends ApiRequest<ContactIntentService.ContactMembersResult> {

    /**
     * Public and not final, so callers can replace the default "Direct" before attach builds the
     * intent.
     */
    public String authType = "Direct";
    public Contants.CONTACT_TYPE contactType;

    public GetContactMembersAuthRequest(Contants.CONTACT_TYPE contactType) {
        super();
        this.contactType = contactType;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_CONTACT_MEMBERS_GET_AUTHTYPE");
        // contactType is an enum, so this call uses the Serializable overload of putExtra.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.CONTACT_TYPE", contactType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OPTIONS", "phones,emails");
        ContactIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactIntentService.ContactMembersResult result) {
        this.result = result;
        handleResult();
    }
}
