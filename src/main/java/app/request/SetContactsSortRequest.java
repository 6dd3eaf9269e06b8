/*
 * Renumbers the contacts in each list by their position and sends the lists to the contact
 * service. The MessageResult reply is stored and handed to the base class.
 */
package app.request;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import app.result.MessageResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public final class SetContactsSortRequest extends ApiRequest{


  public final ArrayList<ContactsList> contactsLists;

  public SetContactsSortRequest(ArrayList<ContactsList> contactsLists) {
    this.contactsLists = contactsLists;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    for (ContactsList list: this.contactsLists) {
      // The counter restarts for each list, so contacts A, B and C get 0, 1 and 2, and the next
      // list starts at 0 again.
      int sort = 0;

      for(ContactListContact contact: list.getContactList()){
        // Changes the caller's contact objects in place before they are sent.
        contact.setSort(sort++);
      }
    }

    ContactIntentService.startGetContacts(dispatcher.context, this.contactsLists);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final MessageResult result) {
    this.result = result;
    this.handleResult();
  }
}
