/*
 * Submits a security question and its answer to the contact service, then routes the
 * SecurityQuestionResult posted on EventBus into the base handleResult on the main thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.SecurityQuestionResult2;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SetSecurityQuestionRequest2 extends ApiRequest<SecurityQuestionResult2> {

    /**
     * Final and set only by the constructor, so the intent always carries the values the request
     * was built with.
     */
    public final String question, answer;

    public SetSecurityQuestionRequest2(String question, String answer) {
        super();
        this.question = question;
        this.answer = answer;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, ContactIntentService.class);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_QUESTION", question);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_ANSWER", answer);
        // The action is set after the extras; the order does not matter, because the intent is
        // only queued on the next line.
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_SET_SECURITY_QUESTION");
        ContactIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(SecurityQuestionResult2 result) {
        this.result = result;
        handleResult();
    }
}
