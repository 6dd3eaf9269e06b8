/*
 * Asks the contact service to set contacts and stores the ContactsListResult that comes back over
 * the event bus, then passes control to the base class's result handling.
 */
package app.request;

import app.result.ContactsListResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ContactListRequest extends ApiRequest<ContactsListResult> {

  public ContactListRequest() {
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    ContactIntentService.startSetContacts(dispatcher.context);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(ContactsListResult result) {
    this.result = result;
    this.handleResult();
  }

}
