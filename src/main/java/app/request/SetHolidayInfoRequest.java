/*
 * Saves a contact's holiday entries by enqueuing a SET_HOLIDAY_INFO work item on the contact
 * service with the list and the contact ID. The PlainRestResult from the event bus is then stored,
 * and control passes to the base class.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import app.result.PlainRestResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public final class SetHolidayInfoRequest extends ApiRequest {

  public final String contactId;
  public final ArrayList<HolidayInfo> holidays;

  public SetHolidayInfoRequest(final String contactId, final ArrayList<HolidayInfo> holidays) {
    this.contactId = contactId;
    this.holidays = holidays;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = dispatcher.context;
    final Intent intent = new Intent(context, ContactIntentService.class);
    intent.setAction("nl.dorrivik.dorrivik.service.action.SET_HOLIDAY_INFO");
    // The list is sent as a Parcelable array list, which compiles only because HolidayInfo is
    // Parcelable.
    intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.HOLIDAY_INFO", this.holidays);
    intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", this.contactId);
    ContactIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final PlainRestResult result) {
    this.result = result;
    this.handleResult();
  }
}
