/*
 * Sends one contact-member change to the contact service as a Parcelable extra and receives the
 * outcome as a CodeResult event. The class extends raw ApiRequest, so result is typed
 * AppRestBaseResult and the CodeResult is stored through that base type.
 */
package app.request;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.result.CodeResult;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SetContactMembersRequest extends ApiRequest {

    public final SetObjectContactMemberRequest contact;

    public SetContactMembersRequest(SetObjectContactMemberRequest contact) {
        super();
        this.contact = contact;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_SET");
        // The cast selects the Parcelable overload of putExtra; a contact that is not Parcelable
        // throws ClassCastException here.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.CONTACT", (Parcelable) contact);
        ContactIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(CodeResult result) {
        this.result = result;
        handleResult();
    }
}
