/*
 * Asks the log service for session log lines, passing 250 and an optional session reference. The
 * LogLinesResult that comes back over the event bus is stored and then handed to the base class's
 * result handling.
 */
package app.request;

import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import app.result.LogLinesResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SessionLogRequest extends ApiRequest<LogLinesResult> {

  public String sessionRef;

  /**
   * With no reference given, null is sent in its place.
   */
  public SessionLogRequest() {
    super();
  }

  public SessionLogRequest(final String sessionRef) {
    super();
    this.sessionRef = sessionRef;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    if (this.sessionRef != null) {
      LogIntentService.startGetLog(dispatcher.context, 250, this.sessionRef, "session");
    } else {
      LogIntentService.startGetLog(dispatcher.context, 250, null, "session");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final LogLinesResult result) {
    this.result = result;

    this.handleResult();
  }

}
