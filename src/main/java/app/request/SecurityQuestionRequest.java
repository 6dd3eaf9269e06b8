/*
 * Fetches the user's security question from the contact service; it sends no parameters beyond the
 * action. It finishes when a SecurityQuestionResult is delivered on the main thread through the
 * event bus.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.SecurityQuestionResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SecurityQuestionRequest extends ApiRequest<SecurityQuestionResult> {

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = requestDispatcher.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_QUESTION");
        // Only queues the intent; attach returns before the service answers.
        ContactIntentService.enqueueWork(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(SecurityQuestionResult result) {
        this.result = result;
        handleResult();
    }

}
