/*
 * Declares two ways to hand over a ResultCallback: on its own, or together with an Executor.
 */
package viewcallback;

import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.Executor;

public interface ViewCallbacks {

  void deliverView(ResultCallback resultCallback);

  void dispatchView(Executor executor, ResultCallback resultCallback);
}
