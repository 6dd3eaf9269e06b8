/*
 * Sends an invitation for an alarm object to a contact through the contact service. Every invite
 * field is fixed at construction and copied into intent extras when the dispatcher attaches the
 * request. The service's answer arrives on the main thread as an EmptyResult through the event
 * bus, which stores it and finishes the request.
 */
package app.request;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.result.EmptyResult;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class InvitePersonRequest extends ApiRequest<EmptyResult> {

    public final String contactId;
    public final String toEmail;
    public final String fromName;
    public final String email;
    public final String comment;
    /**
     * Sent as a Parcelable extra, so a non-null object passed here must implement Parcelable, or
     * the cast in attach throws ClassCastException.
     */
    public final AlarmObjectDetails objectDetails;

    public InvitePersonRequest(
            String contactId,
            String toEmail,
            String fromName,
            String email,
            String comment,
            AlarmObjectDetails objectDetails) {
        this.contactId = contactId;
        this.toEmail = toEmail;
        this.fromName = fromName;
        this.email = email;
        this.comment = comment;
        this.objectDetails = objectDetails;
    }

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = owner.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_INVITE_PERSON");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", contactId);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_NAME", toEmail);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_FROM_NAME", fromName);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_EMAIL", email);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_COMMENT", comment);
        // The explicit cast selects the Parcelable overload of putExtra.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OBJECTDETAILS", (Parcelable) objectDetails);
        ContactIntentService.enqueueWork(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(EmptyResult result) {
        this.result = result;
        handleResult();
    }

}
