/*
 * Base for requests whose work runs in a background service and whose answer comes back as an
 * EventBus event. attach stores the dispatcher and subscribes. A subclass's onResult then stores
 * result and calls handleResult, which unsubscribes and either dispatches a success, retries a
 * timeout or reports a failure. Subclasses use onPrepare, onAction and getNextRequest as hooks.
 * host must be a RequestDispatcher, because handleResult casts it to one.
 */
package app.request;

import android.widget.Toast;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.sas.client.R;
import org.greenrobot.eventbus.EventBus;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class ApiRequest<T extends AppRestBaseResult> {

    public static interface RequestHost {
    }

    public RequestDispatcher owner;
    public RequestHost host;
    /**
     * When false, attach does not subscribe, and handleResult dispatches straight to host whatever
     * the result code is.
     */
    public boolean registered = true;
    public T result;

    public void attach(RequestDispatcher owner) {
        this.owner = owner;
        if (registered) EventBus.getDefault().register(this);
    }

    // called when a failed result is about to be reported
    public void onPrepare() {
    }

    public void onAction() {
    }

    /**
     * Returns result only when its code is not 200, which the failure branch of handleResult has
     * already checked.
     */
    public final T getFailedResult() {
        return result.getCode() != 200 ? result : null;
    }

    /**
     * Unsubscribes first, so a later event of the same type cannot reach this finished request.
     */
    public void handleResult() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            if (null != host) {
                if (result.getCode() == 200) {
                    ((RequestDispatcher) host).dispatch(this);
                } else {
                    RequestDispatcher disp = ((RequestDispatcher) host);
                    if (!disp.cancelled) {
                        disp.hideProgress();
                        onPrepare();
                        T failed = getFailedResult();
                        // A throwable marks a transport failure, which is mapped to a toast;
                        // without one, the dispatcher's handleError reports the server's failed
                        // result.
                        if (null != failed.getT()) {
                            Throwable e = failed.getT();

                            int msgId;

                            if (e instanceof ConnectException) {
                                msgId = R.string.connect_exception;
                            } else if (e instanceof SocketTimeoutException) {
                                // retry a timed-out request up to five times
                                if(disp.attempts < 5) {
                                    // Example: with attempts at 4 it becomes 5 and the request
                                    // restarts; at 5 the next timeout falls through to the timeout
                                    // message. The return skips the toast and the listener.
                                    disp.attempts++;
                                    disp.start(this, true);
                                    return;
                                }
                                msgId = R.string.socket_timeout_exception;
                            } else if (e instanceof EOFException) {
                                msgId = R.string.empty_functions;
                            } else msgId = R.string.other_exception;

                            String message = owner.context.getResources().getString(msgId);
                            Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
                            // Both failure paths then pass this request to the dispatcher's
                            // context when that context implements ResultListener.
                            if (null != disp.context && disp.context instanceof ResultListener) {
                                ((ResultListener) disp.context).receive(this);
                            }
                        } else {
                            disp.handleError(owner.context, failed);
                            if (null != disp.context && disp.context instanceof ResultListener) {
                                ((ResultListener) disp.context).receive(this);
                            }
                        }
                    }
                }
            }
        } else {
            ((RequestDispatcher) host).dispatch(this);
        }
    }

    public ApiRequest getNextRequest() {
        return null;
    }
}
