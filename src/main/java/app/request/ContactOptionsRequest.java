/*
 * Requests the contact lists with their options from the contact service. attach enqueues a
 * GET_WITH_OPTIONS work item using the dispatcher's context. The ContactListsResult event posted
 * back on the main thread becomes the stored result.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ContactListsResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ContactOptionsRequest extends ApiRequest<ContactListsResult>{


  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = dispatcher.context;
    final Intent intent = new Intent(context, ContactIntentService.class);
    intent.setAction("nl.dorrivik.dorrivik.service.action.GET_WITH_OPTIONS");
    ContactIntentService.enqueueWork(context, intent);
  }

  /**
   * EventBus picks this handler by its parameter type, so only ContactListsResult events reach it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ContactListsResult result) {
    this.result = result;
    this.handleResult();
  }

}
