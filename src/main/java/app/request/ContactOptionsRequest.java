package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ContactListsResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;

/**
 * Requests contact lists with options from the contact service.
 */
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
   * No thread mode is given, so this runs on the posting thread.
   */
  @Subscribe
  public void onResult(final ContactListsResult result) {
    this.result = result;
    this.handleResult();
  }

}
