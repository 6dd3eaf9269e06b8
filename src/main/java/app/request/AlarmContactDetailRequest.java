/*
 * Loads holiday information for one contact and, once it arrives, opens the contact detail screen
 * with it. attach starts the fetch through the contact service. The HolidayInfoResult event is
 * stored as the result and passed to the base class. onAction builds the screen intent from that
 * stored result and the dispatcher's context.
 */
package app.request;

import android.content.Intent;

import app.result.HolidayInfoResult;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public final class AlarmContactDetailRequest extends ApiRequest<HolidayInfoResult> {

  public final String contactId;

  public AlarmContactDetailRequest(final String contactId) {
    this.contactId = contactId;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    ContactIntentService.startGetHolidayInfo(dispatcher.context, this.contactId);
  }

  @Override
  public final void onAction() {

    final Intent output = new Intent(this.owner.context, AlarmObjectContactDetailActivity.class);
    output.putExtra("model", result);

    // Fails fast with NullPointerException when the application config is not set.
    Objects.requireNonNull(XmobileApplication.config);
    output.putParcelableArrayListExtra("contacts_list", (null));
    output.putExtra("contacts_list_id", (String) (null));
    this.owner.context.startActivity(output);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final HolidayInfoResult result) {
    this.result = result;

    this.handleResult();
  }

}
